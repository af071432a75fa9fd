package com.obdenix.player.ui

import androidx.media3.common.Tracks

/** A selectable track within a [Tracks.Group], with its display label. */
internal data class TrackChoice(
    val group: Tracks.Group,
    val index: Int,
    val label: String,
)

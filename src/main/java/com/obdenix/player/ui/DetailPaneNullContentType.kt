package com.obdenix.player.ui

/** Default per-item lambda of `items`: every entry maps to null. */
internal inline fun DetailPaneNullContentType(@Suppress("UNUSED_PARAMETER") episode: Any?): Any? = null

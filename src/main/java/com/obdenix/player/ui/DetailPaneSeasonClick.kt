/*
 * Builds a click handler that stores the given season number as the selection in the shared state.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState

internal inline fun DetailPaneSeasonClick(
    number: Int,
    season: MutableState<Int?>,
): () -> Unit = {
    season.value = number
}

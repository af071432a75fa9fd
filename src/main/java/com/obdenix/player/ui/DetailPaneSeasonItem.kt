/*
 * Renders one season card from an untyped list entry and wires its click to select that season.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal inline fun LazyItemScope.DetailPaneSeasonItem(items: List<Any?>, season: MutableState<Int?>, index: Int) {
    // Each entry must be an Int season number; any other value throws here.
    @Suppress("UNCHECKED_CAST")
    val number = items[index] as Int
    UgiCard(
        onClick = remember(season, number) { DetailPaneSeasonClick(number, season) }
    ) {
        DetailPaneSeasonLabel(number, season)
    }
}

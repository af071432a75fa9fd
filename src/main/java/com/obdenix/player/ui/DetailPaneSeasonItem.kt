/*
 * Renders one season card from a list entry and wires its click to select that season.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal inline fun LazyItemScope.DetailPaneSeasonItem(items: List<Int>, season: MutableState<Int?>, index: Int) {
    val number = items[index]
    UgiCard(
        onClick = remember(season, number) { DetailPaneSeasonClick(number, season) }
    ) {
        DetailPaneSeasonLabel(number, season)
    }
}

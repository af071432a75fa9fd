/*
 * Renders one grid cell by index. It looks up the item and its matching recent-play entry, then
 * turns that entry's position and duration into a resume fraction.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obdenix.parser.ResumeBar
import com.obdenix.player.data.ItemEntity

/** One poster tile of the grid, with a resume bar when the item was watched before. */
class PosterGridItem(private val items: List<ItemEntity>, private val state: ShellState, private val open: (ItemEntity) -> Unit) {
    @Composable
    fun LazyGridItemScope.Cell(index: Int) {
        val item = items[index]
        // Recents are scanned once per cell. No match gives a null progress, so no bar is shown.
        val resume = state.recents.find { it.itemId == item.id }
        // The click lambda is remembered on open and item, so recomposition reuses it.
        Poster(title = item.name, logo = item.logo,
            progress = resume?.let { ResumeBar.fraction(it.positionMs, it.durationMs) },
            onClick = remember(open, item) { PosterGridOpen(open, item) })
    }

}

/*
 * Picks the favorite button's label from the shell state: "unfavorite" when this item's id is
 * already among the favorites, otherwise "favorite".
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.obdenix.player.data.ItemEntity

@Composable
internal fun ColumnScope.DetailPaneFavoriteLabel(
    state: ShellState,
    item: ItemEntity,
) {
    Text(tr(if (item.id in state.favoriteIds) "unfavorite" else "favorite"), color = TextMain)
}

/*
 * Renders a horizontal row of favourite posters, each with open, item-menu and add-to-wall
 * callbacks. FavoriteRow gives LazyRow the item count plus index-based key and content-type
 * lookups, and for each index builds a PosterRowContent that looks up the item and draws a
 * FavoritePoster. The three small action classes each bind one callback to one item, so the poster
 * gets plain no-argument lambdas.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.obdenix.player.data.ItemEntity

@Composable
internal fun FavoriteRow(group: List<ItemEntity>, open: (ItemEntity) -> Unit, actions: ShellActions, addWall: (ItemEntity) -> Unit) {
    // Keys come from ids, so ids in group must be unique; Compose rejects duplicate keys within
    // one lazy list.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Posters are keyed by their id; all share one content type.
        items(
            group.size,
            IndexedKey({ (it as ItemEntity).id }, group),
            IndexedContentType(NullContentType, group),
        ) { PosterRowContent(group, open, actions, addWall)(this, it) }
    }
}

private class PosterRowContent(
    private val group: List<ItemEntity>,
    private val open: (ItemEntity) -> Unit,
    private val actions: ShellActions,
    private val addWall: (ItemEntity) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index comes from LazyRow and stays below group.size.
        val item: ItemEntity = group[index]
        // Each action is remembered per callback-and-item pair, so recomposition reuses the same
        // object until either input changes.
        val onOpen: () -> Unit = remember(open, item) {
            PosterOpenAction(open, item)
        }
        val onActions: () -> Unit = remember(actions, item) {
            PosterActionsAction(actions, item)
        }
        val onAddWall: () -> Unit = remember(addWall, item) {
            PosterWallAction(addWall, item)
        }
        FavoritePoster(
            item = item,
            onOpen = onOpen,
            onActions = onActions,
            onAddWall = onAddWall,
        )
    }
}

private class PosterOpenAction(
    private val open: (ItemEntity) -> Unit,
    private val item: ItemEntity,
) : () -> Unit {
    override fun invoke() = open(item)
}

private class PosterActionsAction(
    private val actions: ShellActions,
    private val item: ItemEntity,
) : () -> Unit {
    override fun invoke() = actions.itemMenu(item)
}

private class PosterWallAction(
    private val addWall: (ItemEntity) -> Unit,
    private val item: ItemEntity,
) : () -> Unit {
    override fun invoke() = addWall(item)
}

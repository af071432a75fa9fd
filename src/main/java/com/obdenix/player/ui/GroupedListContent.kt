/*
 * A LazyListScope callback that hands its five captured values, then the scope, to
 * groupedListItems and returns that result.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.obdenix.player.data.ItemEntity
import java.util.SortedMap

class GroupedListContent(
    val groups: SortedMap<String, List<ItemEntity>>,
    val label: String,
    val onAddWall: (ItemEntity) -> Unit,
    val actions: ShellActions,
    val onOpen: (ItemEntity) -> Unit,
) : (LazyListScope) -> Any? {
    override fun invoke(scope: LazyListScope): Any? =
        groupedListItems(groups, label, onAddWall, actions, onOpen, scope)
}

/*
 * A LazyListScope callback that hands its five captured values, then the scope, to
 * groupedListItems and returns that result.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import java.util.SortedMap

class GroupedListContent(
    val groups: SortedMap<*, *>,
    val label: String,
    val onAddWall: Function1<*, *>,
    val actions: ShellActions,
    val onOpen: Function1<*, *>,
) : (LazyListScope) -> Any? {
    override fun invoke(scope: LazyListScope): Any? =
        groupedListItems(groups, label, onAddWall, actions, onOpen, scope)
}

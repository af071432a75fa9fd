/*
 * A LazyListScope callback that passes a category page, its entries, a lookup map, shell state,
 * actions, three handlers, a label and a focus requester to categoryListItems, with the scope
 * appended last.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import java.util.HashMap

/**
 * lookup is held as a raw HashMap and passed on unchecked.
 */
class CategoryListContent(
    val page: CategoryPage,
    val entries: List<*>,
    val lookup: HashMap<*, *>,
    val state: ShellState,
    val onPick: Function1<*, *>,
    val onOpen: Function1<*, *>,
    val actions: ShellActions,
    val onFocus: Function1<*, *>,
    val label: String,
    val focusRequester: FocusRequester,
) : (LazyListScope) -> Any? {
    override fun invoke(scope: LazyListScope): Any? =
        categoryListItems(page, entries, lookup, state, onPick, onOpen, actions, onFocus, label, focusRequester, scope)
}

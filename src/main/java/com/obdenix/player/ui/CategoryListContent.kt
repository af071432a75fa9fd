/*
 * A LazyListScope callback that passes a category page, its entries, a lookup map, shell state,
 * actions, three handlers, a label and a focus requester to categoryListItems, with the scope
 * appended last.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import com.obdenix.player.data.ItemEntity
import java.util.HashMap

class CategoryListContent(
    val page: CategoryPage,
    val entries: List<String>,
    val lookup: HashMap<String, String>,
    val state: ShellState,
    val onPick: (String) -> Unit,
    val onOpen: (ItemEntity) -> Unit,
    val actions: ShellActions,
    val onFocus: (String) -> Unit,
    val label: String,
    val focusRequester: FocusRequester,
) : (LazyListScope) -> Any? {
    override fun invoke(scope: LazyListScope): Any? =
        categoryListItems(page, entries, lookup, state, onPick, onOpen, actions, onFocus, label, focusRequester, scope)
}

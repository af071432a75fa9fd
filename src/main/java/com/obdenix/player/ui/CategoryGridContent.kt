/*
 * A (Composer, Int) callback that replays a category page, its entries, shell state and actions, a
 * modifier, a label, a focus requester and three handlers into categoryGridContent on every
 * invocation.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.obdenix.player.data.ItemEntity

class CategoryGridContent(
    val state: ShellState,
    val actions: ShellActions,
    val page: CategoryPage,
    val entries: List<String>,
    val modifier: Modifier,
    val label: String,
    val focusRequester: FocusRequester,
    val onPick: (String) -> Unit,
    val onOpen: (ItemEntity) -> Unit,
    val onFocus: (String) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Any? {
    /**
     * Only one fixed integer, changed, is stored; it goes before the composer and the call-time
     * Int.
     */
    override fun invoke(composer: Composer, updated: Int): Any? =
        categoryGridContent(
            state, actions, page, entries, modifier, label, focusRequester, onPick, onOpen, onFocus,
            changed, composer, updated
        )
}

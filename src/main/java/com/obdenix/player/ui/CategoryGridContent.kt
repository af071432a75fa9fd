/*
 * A (Composer, Int) callback that replays a category page, its entries, shell state and actions, a
 * modifier, a label, a focus requester and three handlers into categoryGridContent on every
 * invocation.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

class CategoryGridContent(
    val state: ShellState,
    val actions: ShellActions,
    val page: CategoryPage,
    val entries: List<*>,
    val modifier: Modifier,
    val label: String,
    val focusRequester: FocusRequester,
    val onPick: Function1<*, *>,
    val onOpen: Function1<*, *>,
    val onFocus: Function1<*, *>,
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

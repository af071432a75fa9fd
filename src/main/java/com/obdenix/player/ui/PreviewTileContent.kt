/*
 * A (Composer, Int) callback that keeps a modifier, shell state and actions, two items, the item
 * list, two flags, a label, a focus requester and six handlers. It sends all of them to
 * tileBaseContent each time it is invoked.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.obdenix.player.data.ItemEntity

/**
 * item and focusedItem are separate fields, so the tile's own item and the focused one reach
 * tileBaseContent independently and may differ.
 */
class PreviewTileContent(
    val modifier: Modifier,
    val state: ShellState,
    val actions: ShellActions,
    val item: ItemEntity,
    val focusedItem: ItemEntity,
    val items: List<*>,
    val showDetails: Boolean,
    val compact: Boolean,
    val label: String,
    val focusRequester: FocusRequester,
    val onBack: Function0<*>,
    val onSelect: Function1<*, *>,
    val onPlay: Function0<*>,
    val onInfo: Function0<*>,
    val onDismiss: Function0<*>,
    val onOpen: Function1<*, *>,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    /**
     * The call-time composer and updated follow the fixed changed and defaults.
     */
    override fun invoke(composer: Composer, updated: Int): Any? =
        tileBaseContent(
            modifier, state, actions, item, focusedItem, items, showDetails, compact, label, focusRequester,
            onBack, onSelect, onPlay, onInfo, onDismiss, onOpen, changed, defaults, composer, updated
        )
}

/*
 * A (Composer, Int) callback that keeps a modifier, shell state and actions, two items, the item
 * list, two flags, a label, a focus requester and six handlers. It sends all of them to
 * previewTileContent each time it is invoked.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.obdenix.player.data.ItemEntity

/**
 * item and playingItem are separate fields, so the tile's own item and the playing one reach
 * previewTileContent independently and may differ.
 */
class PreviewTileContent(
    val modifier: Modifier,
    val state: ShellState,
    val actions: ShellActions,
    val item: ItemEntity,
    val playingItem: ItemEntity,
    val channels: List<ItemEntity>,
    val showDetails: Boolean,
    val compact: Boolean,
    val label: String,
    val focusRequester: FocusRequester,
    val onClose: () -> Unit,
    val onZap: (Int) -> Unit,
    val onPlay: () -> Unit,
    val onArchive: () -> Unit,
    val onDismiss: () -> Unit,
    val onOpen: (ItemEntity) -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    /**
     * The call-time composer and updated follow the fixed changed and defaults.
     */
    override fun invoke(composer: Composer, updated: Int): Any? =
        previewTileContent(
            modifier, state, actions, item, playingItem, channels, showDetails, compact, label, focusRequester,
            onClose, onZap, onPlay, onArchive, onDismiss, onOpen, changed, defaults, composer, updated
        )
}

/*
 * A (Composer, Int) callback holding sixteen screen values and two fixed integers. Each call
 * forwards all of them to screenBodyContent, together with the composer and the Int it receives.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composer
import com.obdenix.player.data.ItemEntity

class ScreenBodyContent(
    val state: ShellState,
    val actions: ShellActions,
    val screen: Screen,
    val detailItem: ItemEntity,
    val playingItem: ItemEntity,
    val wall: List<ItemEntity>,
    val host: BrowseHost,
    val label: String,
    val unlocked: Set<String>,
    val onVisit: (Screen) -> Unit,
    val onBack: () -> Unit,
    val onOpen: (ItemEntity) -> Unit,
    val onPlay: (ItemEntity) -> Unit,
    val onAddWall: (ItemEntity) -> Unit,
    val onSearch: (String) -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    /**
     * changed and defaults are fixed when the callback is built. Only composer and updated vary
     * per call, and they come last, so this argument order must keep matching screenBodyContent's
     * parameters.
     */
    override fun invoke(composer: Composer, updated: Int): Any? =
        screenBodyContent(
            state, actions, screen, detailItem, playingItem, wall, host, label, unlocked, onVisit,
            onBack, onOpen, onPlay, onAddWall, onSearch, onDismiss, changed, defaults, composer, updated
        )
}

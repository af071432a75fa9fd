/*
 * Acts as the dispose result of a wall effect. On disposal, it pairs each visible item with its
 * player by index, hands the position and played time to actions.remember, and then releases that
 * player.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.DisposableEffectResult
import com.obdenix.player.LiveControls
import com.obdenix.player.data.ItemEntity

/** When the wall leaves the composition, records each pane's position and releases its player. */
class WallPaneDisposable(
    private val visible: List<ItemEntity>,
    private val players: List<LiveControls>,
    private val actions: ShellActions,
) : DisposableEffectResult {
    /**
     * Pairs are formed by index only up to the shorter list;
     * each pair's position is read before its player is released.
     */
    override fun dispose() =       // save resume position; release players
        visible.zip(players).forEach { (item, player) ->
            actions.remember(item, player.currentPosition, playedDuration(player)); player.release()
        }
}

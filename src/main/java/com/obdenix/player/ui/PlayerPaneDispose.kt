/*
 * When its effect leaves composition, saves the current item's position and played duration
 * through actions, detaches the listener, and then releases the player.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.DisposableEffectResult
import com.obdenix.player.LiveControls

class PlayerPaneDispose(private val bridge: PlayerBridge, private val player: LiveControls,
    private val listener: PlayerBridgeListener, private val actions: ShellActions) : DisposableEffectResult {
    override fun dispose() {
        // Save the resume point before the player is released.
        bridge.item?.let { actions.remember(it, player.currentPosition, playedDuration(player)) }
        player.removeListener(listener)
        player.release()
    }
}

/*
 * Forwards Media3 error and playing callbacks to the bridge. After each event batch, if a view is
 * attached, it reapplies the transport controls based on whether the item is live and hides the
 * built-in error.
 */
package com.obdenix.player.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.obdenix.player.Playback

/**
 * Forwards player callbacks to the bridge and keeps the view's transport
 * controls in step with the current item.
 */
class PlayerBridgeListener(private val bridge: PlayerBridge) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) = bridge.onError(error)
    override fun onIsPlayingChanged(isPlaying: Boolean) = bridge.onPlaying(isPlaying)

    override fun onEvents(player: Player, events: Player.Events) = bridge.view?.let { view ->
        Playback.applyTransport(view, bridge.item?.kind == "live")
        Playback.hideBuiltinError(view)
    }.let { }
}

/*
 * A PlaybackException handler that captures a player bridge, coroutine scope, item URL, live
 * controls, shell state, item, actions and three MutableState holders, then calls onPlaybackError
 * with all of them and the error.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import com.obdenix.parser.PlaybackNotice
import com.obdenix.player.LiveControls
import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.CoroutineScope

class PlaybackErrorHandler(
    val bridge: PlayerBridge,
    val scope: CoroutineScope,
    val itemUrl: String,
    val controls: LiveControls,
    val diagnostic: MutableState<String?>,
    val failure: MutableState<PlaybackNotice?>,
    val state: ShellState,
    val item: ItemEntity,
    val actions: ShellActions,
    val connections: MutableState<Pair<Int, Int>?>,
) : (PlaybackException) -> Any? {
    /**
     * The error arrives last. The three states are shared holders, so writes made through them are
     * seen by every other reader of those holders.
     */
    override fun invoke(error: PlaybackException): Any? =
        onPlaybackError(bridge, scope, itemUrl, controls, diagnostic, failure, state, item, actions, connections, error)
}

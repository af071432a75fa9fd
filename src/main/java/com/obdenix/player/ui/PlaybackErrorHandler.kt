/*
 * A PlaybackException handler that captures a player bridge, coroutine scope, source string, live
 * controls, shell state, item, actions and three MutableState holders, then calls onPlaybackError
 * with all of them and the error.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import com.obdenix.player.LiveControls
import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.CoroutineScope

class PlaybackErrorHandler(
    val bridge: PlayerBridge,
    val scope: CoroutineScope,
    val source: String,
    val controls: LiveControls,
    val errorState: MutableState<*>,
    val loadingState: MutableState<*>,
    val state: ShellState,
    val item: ItemEntity,
    val actions: ShellActions,
    val retryState: MutableState<*>,
) : (PlaybackException) -> Any? {
    /**
     * The error arrives last. The three states are shared holders, so writes made through them are
     * seen by every other reader of those holders.
     */
    override fun invoke(error: PlaybackException): Any? =
        onPlaybackError(bridge, scope, source, controls, errorState, loadingState, state, item, actions, retryState, error)
}

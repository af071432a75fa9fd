/*
 * Stops and empties the player, then publishes the failure text and notice into Compose state. For
 * an account-limit status it fills connections twice: first with the stored pair, then with the
 * fetched pair, so the stored pair shows until the fetched one arrives.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.parser.PlaybackErrors
import com.obdenix.parser.PlaybackNotice
import com.obdenix.player.LiveControls
import com.obdenix.player.data.ItemEntity

/**
 * Stops playback and shows the failure. On an account-limit HTTP status it also
 * shows the connection counts: the stored ones first, then the freshly fetched ones.
 * Bails out whenever the channel has changed in the meantime.
 */
suspend fun playerPaneAccountLimit(
    ticket: Int, player: LiveControls, copy: String, notice: PlaybackNotice?, bridge: PlayerBridge,
    http: Int?, state: ShellState, item: ItemEntity, actions: ShellActions,
    diagnostic: MutableState<String?>, failure: MutableState<PlaybackNotice?>,
    connections: MutableState<Pair<Int, Int>?>,
) {
    if (!sameChannel(bridge, ticket)) return
    player.stop()
    player.clearMediaItems()
    // This is checked again after stopping, so a failure from an earlier channel does not
    // overwrite a newer channel's state.
    if (!sameChannel(bridge, ticket)) return
    diagnostic.value = copy
    failure.value = notice
    bridge.advancing = false
    if (!PlaybackErrors.accountLimit(http)) return
    storedConnections(state, item.sourceId)?.let { connections.value = it }
    // A null result leaves the stored pair in place.
    actions.accountConnections(item.sourceId)?.let { connections.value = it }
}

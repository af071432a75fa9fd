/*
 * Runs one playback attempt. It checks that ticket still names the current channel before and
 * after swapping headers, so a superseded attempt stops early.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.parser.PlaybackNotice
import com.obdenix.parser.PlaybackStep
import com.obdenix.player.LiveControls

/** One attempt: swap headers on the live client, start. */
internal suspend fun startPlayback(ticket: Int, bridge: PlayerBridge, step: PlaybackStep, player: LiveControls, failure: MutableState<PlaybackNotice?>, diagnostic: MutableState<String?>) {
    if (!bridge.sameChannel(ticket)) return
    bridge.stage = step.stage
    player.useHeaders(bridge, step.attempt.headers)
    // The channel can change while useHeaders runs, so this check skips a stale start.
    if (!bridge.sameChannel(ticket)) return
    bridge.start(player, failure, diagnostic, step.attempt.url)
    // Clears advancing only when this attempt still owns the channel.
    if (bridge.sameChannel(ticket)) bridge.advancing = false
}

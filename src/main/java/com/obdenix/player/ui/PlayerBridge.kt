/*
 * Bundles the mutable state for one PlayerView, such as the item and URL being played and a
 * pending coroutine job, with callbacks that a screen installs. Its only logic is sameChannel and
 * start (which sets the URL and plays it), so any code that shares an instance must keep its other
 * fields consistent.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.ui.PlayerView
import com.obdenix.parser.PlaybackNotice
import com.obdenix.parser.PlaybackStage
import com.obdenix.player.LiveControls
import com.obdenix.player.PlaybackSight
import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.Job

/**
 * Holds a [PlayerView], its playback state and the callbacks it invokes.
 */
class PlayerBridge {
    var view: PlayerView? = null
    var appliedAgent: String? = null
    var generation: Int = 0
    var advancing: Boolean = false
    var followUp: Job? = null
    var item: ItemEntity? = null
    /** The URL currently being played. */
    var url: String = ""
    var originalUrl: String = ""
    var stage: PlaybackStage = PlaybackStage.PRIMARY

    // Callbacks default to no-ops until a screen sets them.
    var toggleFullscreen: () -> Unit = {}
    var onError: (PlaybackException) -> Unit = {}
    var onPlaying: (Boolean) -> Unit = {}
    var onZap: (Int) -> Unit = {}

    /** True while [ticket] still names the channel this bridge plays. */
    fun sameChannel(ticket: Int): Boolean = generation == ticket

    /** Clears the last failure and plays [url] on [player]. */
    fun start(player: LiveControls, failure: MutableState<PlaybackNotice?>, diagnostic: MutableState<String?>, url: String) {
        this.url = url
        failure.value = null
        diagnostic.value = null
        PlaybackSight.clear()
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }
}

fun sameChannel(bridge: PlayerBridge, ticket: Int): Boolean = bridge.sameChannel(ticket)

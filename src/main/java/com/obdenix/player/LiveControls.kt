/*
 * Wraps a player so that, while live is set, the previous/next actions switch channels through
 * callbacks and every seek and timeline query reports a live, unseekable stream. When live is
 * clear, each override falls through to the wrapped player. The owner toggles live and assigns
 * onPrevious/onNext; the HTTP factory is only carried along so it can be restamped later.
 */
package com.obdenix.player

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import com.obdenix.parser.PlaybackHeaders
import com.obdenix.player.ui.PlayerBridge

/**
 * The transport surface for live playback.
 *
 * A [ForwardingPlayer] whose previous/next controls switch live channels
 * instead of seeking while [live] is set.
 *
 * In live mode:
 *  - the "next/previous" controls call [onNext] / [onPrevious] instead of seeking;
 *  - seeking is disabled and the duration is unknown.
 */
class LiveControls(
    player: Player,
    /** The HTTP data-source factory behind the player. */
    val http: DefaultHttpDataSource.Factory,
) : ForwardingPlayer(player) {

    /**
     * Read on every override below; volatile so a change made on one thread is seen by the next
     * call on another.
     */
    @Volatile
    var live: Boolean = false

    /** Wired by the model: switch to the previous / next channel. */
    @Volatile
    var onPrevious: () -> Unit = {}

    /**
     * Defaults to a no-op, so pressing next in live mode before the model wires this callback does
     * nothing.
     */
    @Volatile
    var onNext: () -> Unit = {}

    /** Restamps [http] with [headers] for the requests made from now on. */
    fun useHeaders(bridge: PlayerBridge, headers: PlaybackHeaders) {
        Playback.apply(http, headers)
        bridge.appliedAgent = headers.userAgent
    }

    override fun seekToNext() {
        // In live mode nothing is seeked at all; the callback alone decides what "next" means.
        if (live) onNext() else super.seekToNext()
    }

    override fun seekToPrevious() {
        if (live) onPrevious() else super.seekToPrevious()
    }

    // The media-item variants take the same path as the plain seek methods.
    override fun seekToNextMediaItem() = seekToNext()

    /**
     * Routing through seekToPrevious keeps the live check in one place for both button variants.
     */
    override fun seekToPreviousMediaItem() = seekToPrevious()

    // Live content reports an unknown duration.
    override fun getDuration(): Long = if (live) C.TIME_UNSET else super.getDuration()

    override fun getContentDuration(): Long = if (live) C.TIME_UNSET else super.getContentDuration()

    override fun isCurrentMediaItemSeekable(): Boolean {
        if (live) return false
        return super.isCurrentMediaItemSeekable()
    }

    /**
     * Or-ed with the wrapped player, so a stream the player already treats as live stays live even
     * when the flag is off.
     */
    override fun isCurrentMediaItemLive(): Boolean = live || super.isCurrentMediaItemLive()

    // `isCommandAvailable` agrees with `getAvailableCommands`, so both are
    // derived from the same set.
    override fun isCommandAvailable(command: Int) = availableCommands.contains(command)

    /**
     * Example: with live set, a base set of SEEK_BACK and PLAY_PAUSE becomes PLAY_PAUSE plus the
     * four next/previous commands; with live clear the base set is returned unchanged.
     */
    override fun getAvailableCommands(): Player.Commands {
        val commands = super.getAvailableCommands().buildUpon()
        if (live) {
            commands.remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
            commands.remove(Player.COMMAND_SEEK_BACK)
            commands.remove(Player.COMMAND_SEEK_FORWARD)
            // The "next/previous" buttons are channel switches in live mode.
            commands.add(Player.COMMAND_SEEK_TO_NEXT)
            commands.add(Player.COMMAND_SEEK_TO_PREVIOUS)
            commands.add(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
            commands.add(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
        }
        return commands.build()
    }
}

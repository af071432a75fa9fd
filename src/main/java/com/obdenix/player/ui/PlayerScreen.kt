/*
 * The player screen: one PlayerView on a LiveControls player, driven through PlayerBridge. It
 * starts an item with the legacy headers, steps through PlaybackRequest.nextAfter on HTTP errors,
 * then shows the masked diagnostic and, on an account limit, the connections. Channel up/down go
 * through CatalogSource.neighbor; audio/subtitle tracks, resize, fullscreen and picture-in-picture
 * are buttons; the resume position is written through actions.remember when the screen leaves.
 */
package com.obdenix.player.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.GestureDetector
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.ui.PlayerView
import com.obdenix.parser.PlaybackAttempt
import com.obdenix.parser.PlaybackErrors
import com.obdenix.parser.PlaybackNotice
import com.obdenix.parser.PlaybackRequest
import com.obdenix.parser.PlaybackStage
import com.obdenix.parser.PlaybackStep
import com.obdenix.parser.PlayerPolicy
import com.obdenix.parser.StreamPrivacy
import com.obdenix.parser.UiText
import com.obdenix.player.LiveControls
import com.obdenix.player.Playback
import com.obdenix.player.PlaybackSight
import com.obdenix.player.UgiModel
import com.obdenix.player.data.ItemEntity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The connections stored with the item's source, when the panel reported them. */
internal fun storedConnections(state: ShellState, sourceId: String): Pair<Int, Int>? =
    state.sources.firstOrNull { it.id == sourceId }?.takeIf { it.maxConnections > 0 }
        ?.let { it.activeConnections to it.maxConnections }

/** The item's length for the resume bar: its duration when known, else 0 (live). */
fun playedDuration(player: Player): Long = player.duration.takeIf { it != C.TIME_UNSET && it > 0 } ?: 0L

/**
 * A playback error: the next attempt of [PlaybackRequest.nextAfter] when the HTTP status allows
 * one, otherwise the masked diagnostic, the notice and, on an account limit, the connections.
 */
internal fun onPlaybackError(
    bridge: PlayerBridge, scope: CoroutineScope, itemUrl: String, player: LiveControls,
    diagnostic: MutableState<String?>, failure: MutableState<PlaybackNotice?>, state: ShellState, item: ItemEntity,
    actions: ShellActions, connections: MutableState<Pair<Int, Int>?>, error: PlaybackException,
): Any? {
    // Captures the generation before anything else; playItem increments it for every new item, so
    // this ticket ties the follow-up launched below to the item that failed.
    val ticket = bridge.generation
    val http = Playback.httpStatus(error)
    // A next attempt is sought only when the error carries an HTTP status; it is built from the
    // item's first URL (or the URL passed in when that is blank), the current stage and that
    // status, and a null result means no further step.
    val next = http?.let { PlaybackRequest.nextAfter(bridge.originalUrl.ifBlank { itemUrl }, bridge.stage, it) }
    // Cancelling first keeps at most one follow-up tracked in bridge.followUp, whichever branch
    // runs next.
    bridge.followUp?.cancel()
    if (next != null) {
        // Marks that a further attempt is under way; playItem sets this back to false for a new
        // item.
        bridge.advancing = true
        bridge.followUp = scope.launch { startPlayback(ticket, bridge, next, player, failure, diagnostic) }
        return Unit
    }
    // The report combines the current bridge URL, the latest masked URL if any, the status (null
    // for non-HTTP errors) and the applied agent.
    val report = StreamPrivacy.report(bridge.url, PlaybackSight.latest?.maskedUrl, http, bridge.appliedAgent)
    // The lines are built for the device locale's language tag, for example "en-US".
    val text = StreamPrivacy.lines(Locale.getDefault().toLanguageTag(), report)
    bridge.followUp = scope.launch {
        // The error text is described from the Media3 error code name plus the HTTP status, which
        // may be null.
        playerPaneAccountLimit(ticket, player, text, PlaybackErrors.describe(error.errorCodeName, http), bridge, http,
            state, item, actions, diagnostic, failure, connections)
    }
    return Unit
}

/** Starts [item] on [player] from its first attempt; a category locked for the profile refuses. */
internal fun playItem(
    model: UgiModel, state: ShellState, scope: CoroutineScope, bridge: PlayerBridge, player: LiveControls, item: ItemEntity,
    diagnostic: MutableState<String?>, failure: MutableState<PlaybackNotice?>, connections: MutableState<Pair<Int, Int>?>,
): Boolean {
    // The lock check runs before any bridge state changes, so a refused item leaves the playing
    // item, its generation and its error handler untouched.
    if (model.locked(item)) {
        model.actions.explain("category_locked")
        return false
    }
    // Bumping the generation first means every ticket taken for the previous item no longer
    // matches.
    bridge.generation++
    bridge.item = item
    // onPlaybackError derives later steps from this URL rather than from the attempt that failed.
    bridge.originalUrl = item.url
    bridge.advancing = false
    // Clears the previous item's connection counts so they are not shown for this one.
    connections.value = null
    // Only items whose kind is exactly "live" switch the player to live mode.
    player.live = item.kind == "live"
    // A fresh handler bound to this item, its URL and the shared states replaces the previous one,
    // so later errors are handled for the new item.
    val handler = PlaybackErrorHandler(bridge, scope, item.url, player, diagnostic, failure,
        state, item, model.actions, connections)
    bridge.onError = { handler(it) }
    val ticket = bridge.generation
    // Stops any follow-up of the previous item before the first attempt is launched.
    bridge.followUp?.cancel()
    bridge.followUp = scope.launch {
        // The first step is the PRIMARY stage on the item's own URL with the legacy headers.
        startPlayback(ticket, bridge, PlaybackStep(false, PlaybackStage.PRIMARY,
            PlaybackAttempt(item.url, PlaybackRequest.legacyHeaders())), player, failure, diagnostic)
    }
    // True tells callers to make this item the one the screen shows.
    return true
}

/** Audio or subtitle choices of the current tracks. */
internal fun trackChoices(player: Player, type: Int): List<TrackChoice> =
    player.currentTracks.groups.filter { it.type == type }.flatMap { group ->
        (0 until group.length).map { i ->
            val f = group.getTrackFormat(i)
            // Names a track by its format label, else its language, else its 1-based position in
            // the group; the third track with neither gives "3".
            TrackChoice(group, i, f.label ?: f.language ?: "${i + 1}")
        }
    }

/**
 * Builds the player and its bridge once per screen, starts the given item, then lays out the video
 * above the title, any failure or diagnostic with retry and copy buttons, the control row and the
 * track row.
 */
@Composable
internal fun PlayerScreen(model: UgiModel, state: ShellState, start: ItemEntity, onPip: () -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val actions = model.actions
    val scope = rememberCoroutineScope()
    // Remembered so that the bridge, the player and its listener stay the same objects across
    // recompositions.
    val bridge = remember { PlayerBridge() }
    val player = remember { Playback.build(context) }
    val listener = remember { PlayerBridgeListener(bridge) }
    val failure = remember { mutableStateOf<PlaybackNotice?>(null) }
    val diagnostic = remember { mutableStateOf<String?>(null) }
    val connections = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    val fullscreen = remember { mutableStateOf(false) }
    val resize = remember { mutableStateOf("fit") }
    val tracks = remember { mutableStateOf<List<TrackChoice>>(emptyList()) }
    // Holds the item shown in the title and replayed by retry; it changes only when playItem
    // accepts an item.
    val current = remember { mutableStateOf(start) }
    val activity = context as? Activity
    val window = activity?.window

    // The listener is added when the effect enters; the block's last value, from
    // PlayerPaneDispose, is the effect's disposal.
    DisposableEffect(player) {
        player.addListener(listener)
        PlayerPaneDispose(bridge, player, listener, actions)
    }
    DisposableEffect(window) {
        // Keeps the screen awake while this window shows the player.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PlayerPaneKeepScreenOn(window)
    }
    val controller = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
    // The orientation at first composition (0 without an activity) is remembered and handed to the
    // release effect.
    val orientation = remember { activity?.requestedOrientation ?: 0 }
    DisposableEffect(window) { PlayerPaneFullscreenRelease(window, controller, activity, orientation, fullscreen) }

    // Does nothing without a current item or when the catalog gives no neighbor; otherwise it
    // saves the old item's position and length before switching, and updates the title only if the
    // new item is accepted.
    fun zap(delta: Int) {
        val from = bridge.item ?: return
        scope.launch {
            val next = actions.catalog?.neighbor(from, delta) ?: return@launch
            actions.remember(from, player.currentPosition, playedDuration(player))
            if (playItem(model, state, scope, bridge, player, next, diagnostic, failure, connections)) current.value = next
        }
    }
    // These callbacks are reassigned on every recomposition, so they always close over this
    // composition's states.
    bridge.onZap = ::zap
    player.onNext = { zap(1) }
    player.onPrevious = { zap(-1) }
    // Rebuilds the track list when playback starts, audio choices first and subtitles after.
    bridge.onPlaying = { tracks.value = trackChoices(player, C.TRACK_TYPE_AUDIO) + trackChoices(player, C.TRACK_TYPE_TEXT) }
    // The flag flips even without a window or controller; with both, fullscreen hides the system
    // bars and stops the decor fitting them, so the video can use that area.
    bridge.toggleFullscreen = {
        fullscreen.value = !fullscreen.value
        window?.let { w ->
            controller?.let {
                if (fullscreen.value) it.hide(WindowInsetsCompat.Type.systemBars()) else it.show(WindowInsetsCompat.Type.systemBars())
                WindowCompat.setDecorFitsSystemWindows(w, !fullscreen.value)
            }
        }
    }
    // Keyed on the start item's id, so a different start item restarts playback while
    // recompositions with the same id do not.
    LaunchedEffect(start.id) {
        if (playItem(model, state, scope, bridge, player, start, diagnostic, failure, connections)) current.value = start
    }
    val configuration = LocalConfiguration.current
    LaunchedEffect(Unit) {
        // Runs once; the check on the flag keeps it from turning fullscreen off when it is already
        // on.
        if (PlayerPolicy.startsFullscreen(configuration.smallestScreenWidthDp, state.television) && !fullscreen.value) bridge.toggleFullscreen()
    }
    // The system Back first leaves fullscreen; then the shell's Back leaves the player.
    BackHandler(PlayerPolicy.backLeavesFullscreen(fullscreen.value)) { bridge.toggleFullscreen() }

    Column(Modifier.fillMaxSize()) {
        // In fullscreen the video takes all the height the column has left; otherwise it is a
        // fixed 240 dp strip.
        Box(if (fullscreen.value) Modifier.fillMaxWidth().weight(1f) else Modifier.fillMaxWidth().height(240.dp)) {
            AndroidView(factory = { ctx ->
                PlayerView(ctx).also { view ->
                    view.player = player
                    bridge.view = view
                    val gestures = GestureDetector(ctx, PlayerTapListener(bridge))
                    // Touches go to the gesture detector first and reach the view's own handling
                    // only when the detector does not consume them.
                    view.setOnTouchListener { v, e -> gestures.onTouchEvent(e) || v.onTouchEvent(e) }
                }
            }, update = { it.resizeMode = Playback.resizeMode(resize.value) }, modifier = Modifier.fillMaxSize())
        }
        Text(current.value.name, color = TextMain)
        failure.value?.let {
            Text(UiText.format(language(), it.key, *it.args.toTypedArray()), color = TextMain)
            // Retry replays the current item from its first attempt, which also clears the
            // connection counts.
            UgiCard({ playItem(model, state, scope, bridge, player, current.value, diagnostic, failure, connections) }) {
                Text(tr("playback_retry"), color = TextMain)
            }
        }
        diagnostic.value?.let { text ->
            Text(text, color = Muted)
            val copy = tr("playback_copy")
            // The copied clip uses the translated copy label as its description and the diagnostic
            // text as its content.
            UgiCard({ context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(copy, text)) }) {
                Text(copy, color = TextMain)
            }
        }
        // Shows active against maximum connections, once the account-limit path has filled them
        // in.
        connections.value?.let { (active, max) -> Text(UiText.format(language(), "playback_connections", active, max), color = TextMain) }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            UgiCard(onBack, content = slotCard(Slots.backCard))
            if (current.value.kind == "live") {
                UgiCard({ zap(1) }, content = slotCard(Slots.channelUpCard))
                UgiCard({ zap(-1) }, content = slotCard(Slots.channelDownCard))
            }
            UgiCard(onPip, content = slotCard(Slots.pipCard))
            // Cycles fit, fill, zoom and back to fit; any other value returns to fit.
            UgiCard({ resize.value = when (resize.value) { "fit" -> "fill"; "fill" -> "zoom"; else -> "fit" } }) {
                Text(tr("resize_" + resize.value), color = TextMain)
            }
            UgiCard({ bridge.toggleFullscreen() }) { Icon(BrandMarks.fit, tr("resize_fill"), tint = Focus) }
            // Resume uses the first recent entry for this item with a positive position, and the
            // button is offered only for items that are not live.
            val resume = state.recents.firstOrNull { it.itemId == current.value.id && it.positionMs > 0 }
            if (resume != null && current.value.kind != "live") {
                UgiCard({ player.seekTo(resume.positionMs) }, content = slotCard(Slots.playResumeCard))
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            tracks.value.forEach { choice ->
                UgiCard({
                    // Picking a track re-enables its type and overrides that type with the chosen
                    // group and index, replacing any earlier choice of the same type.
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(choice.group.type, false)
                        .setOverrideForType(TrackSelectionOverride(choice.group.mediaTrackGroup, choice.index)).build()
                }) { Text("${tr(if (choice.group.type == C.TRACK_TYPE_AUDIO) "audio_track" else "subtitle_track")}: ${choice.label}", color = TextMain) }
            }
            // The off button appears only when subtitle choices exist, and it disables the whole
            // text track type.
            if (tracks.value.any { it.group.type == C.TRACK_TYPE_TEXT }) UgiCard({
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
            }) { Text(tr("subtitle_off"), color = TextMain) }
        }
    }
}

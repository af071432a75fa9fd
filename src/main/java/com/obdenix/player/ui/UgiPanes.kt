/*
 * The body of each browse screen: Home, Live, Movies and Series, Detail, Guide, Favorites, Recent,
 * Sources, Search, Settings with the profiles, License and More. Each is built from category
 * columns, poster grids, tiles and the slot table's texts.
 */
package com.obdenix.player.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.PlayerView
import coil.imageLoader
import coil.request.ImageRequest
import com.obdenix.parser.Archive
import com.obdenix.parser.ChannelDial
import com.obdenix.parser.ChannelHeaders
import com.obdenix.parser.EpgIndex
import com.obdenix.parser.LiveBoard
import com.obdenix.parser.LivePreview
import com.obdenix.parser.PlaybackNotice
import com.obdenix.parser.Programme
import com.obdenix.parser.ResumeBar
import com.obdenix.parser.UiText
import com.obdenix.player.CatalogSource
import com.obdenix.player.Playback
import com.obdenix.player.UgiModel
import com.obdenix.player.epgId
import com.obdenix.player.mediaOf
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity
import com.obdenix.player.data.ProgrammeEntity
import com.obdenix.player.data.RecentEntity
import com.obdenix.player.data.SourceEntity
import java.text.DateFormat
import java.time.Instant
import java.util.SortedMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The body of [screen]; the player is drawn by the shell itself. */
@Suppress("UNCHECKED_CAST")
internal fun screenBodyContent(
    state: ShellState, actions: ShellActions, screen: Screen, detailItem: ItemEntity, playingItem: ItemEntity,
    wall: List<ItemEntity>, host: BrowseHost, label: String, unlocked: Set<String>, onVisit: (Screen) -> Unit, onBack: () -> Unit,
    onOpen: (ItemEntity) -> Unit, onPlay: (ItemEntity) -> Unit, onAddWall: (ItemEntity) -> Unit, onSearch: (String) -> Unit,
    onDismiss: () -> Unit, changed: Int, defaults: Int, composer: Composer, updated: Int,
): Any? {
    // The screen's content is built as a composable lambda and then run with the composer and
    // flags passed in, so this plain function draws the chosen pane as a composable would.
    val body: @Composable () -> Unit = {
        when (screen) {
            // The search callback the shell passes here ignores its text and goes to the Search
            // screen, so Home's search card only navigates.
            Screen.Home -> HomePane(state, actions, onOpen, onAddWall, onVisit, onSearch)
            // Live gets the host so a preview can ask for fullscreen, and the playing item so that
            // channel can be highlighted in the list and the tile.
            Screen.Live -> LivePane(state, actions, host, label, playingItem, onPlay, onDismiss, onVisit)
            // Movies and Series share one pane and differ only in the kind string, which picks the
            // catalog's categories and rows.
            Screen.Movies -> LibraryPane(state, actions, "movie", label, onOpen)
            Screen.Series -> LibraryPane(state, actions, "series", label, onOpen)
            // When nothing has been opened, the shell passes NoItem, whose id is empty.
            Screen.Detail -> DetailPane(state, actions, detailItem, onBack, onPlay)
            Screen.Guide -> GuidePane(state, actions, label)
            Screen.Favorites -> LazyColumn(Modifier.padding(12.dp)) {
                // Favourites are grouped by category, with a missing category counted as "", and
                // sorted by name, so the uncategorised group comes first.
                GroupedListContent(state.favorites.groupBy { it.groupName.orEmpty() }.toSortedMap(),
                    label, onAddWall, actions, onOpen)(this)
            }
            Screen.Recent -> RecentPane(state, actions, label, onOpen)
            // The wall list is held by the shell, so it survives leaving and returning to this
            // screen.
            Screen.Wall -> WallScreen(actions, wall)
            Screen.Sources -> SourcesPane(state, actions, label)
            Screen.Search -> SearchPane(actions, label, onOpen)
            Screen.Settings -> SettingsPane(state, actions, label, unlocked)
            Screen.License -> LicensePane(state, actions, label)
            Screen.More -> Column(Modifier.padding(12.dp)) {
                // More links to the eight destinations after Series, for a screen too narrow to
                // show them all at once.
                listOf(Screen.Guide, Screen.Favorites, Screen.Recent, Screen.Wall, Screen.Sources, Screen.Search,
                    Screen.Settings, Screen.License).forEach { dest ->
                    UgiCard({ onVisit(dest) }, Modifier.fillMaxWidth()) { with(MorePaneLabel(dest)) { Label() } }
                }
            }
            // The shell draws PlayerScreen itself when the screen is Player, so this branch draws
            // nothing.
            Screen.Player -> Unit
        }
    }
    (body as Function2<Composer, Int, Unit>)(composer, updated)
    // The caller gets Unit back as Any?.
    return Unit
}

/**
 * The section title style shared by every pane.
 */
@Composable
private fun Heading(text: String) = Text(text, color = TextMain, fontWeight = FontWeight.SemiBold, fontSize = 18.sp,
    modifier = Modifier.padding(vertical = 6.dp))

/** A logo or poster loaded by Coil, a plain card-coloured box until it arrives. */
@Composable
internal fun Logo(url: String?, modifier: Modifier) {
    // The picture is remembered per url, so a new url starts again from the placeholder instead of
    // showing the previous picture.
    val bitmap = remember(url) { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current
    DisposableEffect(url) {
        // A null or blank url starts no request, and the placeholder box stays.
        if (url.isNullOrBlank()) return@DisposableEffect onDispose {}
        val request = ImageRequest.Builder(context).data(url).allowHardware(false)
            .target(LogoTarget(bitmap, this, bitmap)).build()
        // The effect's result is built from the handle that enqueue returns, and the effect runs
        // again whenever the url changes.
        LogoDisposable(context.imageLoader.enqueue(request))
    }
    val shown = bitmap.value
    // Until a bitmap arrives, the caller's modifier is drawn as a GlassLine-coloured box of the
    // same size.
    if (shown != null) Image(shown.asImageBitmap(), null, modifier)
    else Box(modifier.background(GlassLine))
}

/**
 * The bar reads its progress through a lambda, so a new fraction redraws only the indicator.
 */
@Composable
private fun Progress(fraction: Float) = LinearProgressIndicator(progress = { fraction },
    modifier = Modifier.fillMaxWidth().padding(top = 6.dp), color = Violet, trackColor = GlassLine)

/** A poster tile: picture, title and, when watched before, the resume bar. */
@Composable
internal fun Poster(title: String, logo: String?, progress: Float?, onClick: () -> Unit) {
    // The 136 dp width matches the grid's adaptive cell minimum, so one poster fills one cell.
    UgiCard(onClick, Modifier.width(136.dp)) {
        Logo(logo, Modifier.fillMaxWidth().height(150.dp))
        Text(title, color = TextMain, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // With a null progress, such as for an item never watched, no bar is drawn.
        progress?.let { Progress(it) }
    }
}

/** A favourite's poster with its menu and, for a channel, the wall. */
@Composable
internal fun FavoritePoster(item: ItemEntity, onOpen: () -> Unit, onActions: () -> Unit, onAddWall: () -> Unit) {
    // This column is 4 dp wider than the poster inside it, leaving room for the buttons below.
    Column(Modifier.width(140.dp)) {
        Poster(item.name, item.logo, null, onOpen)
        Row {
            // The "more" button opens the item menu through the callback; it does not open the
            // item.
            TextButton(onActions) { Text(tr("nav_more"), color = Focus) }
            // Only live channels can go on the wall, so the button is shown only for them.
            if (item.kind == "live") TextButton(onAddWall) { Text(tr("wall_add"), color = Focus) }
        }
    }
}

/** A continue-watching card: title, resume bar, and forgetting the entry. */
@Composable
internal fun ContinueCard(recent: RecentEntity, onForget: () -> Unit, onOpen: () -> Unit) {
    // Tapping the card opens the item, while the inner card only removes the entry.
    UgiCard(onOpen, Modifier.width(240.dp)) {
        Text(recent.title, color = TextMain, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(resumeFacts(language(), recent), color = Muted, fontSize = 12.sp, maxLines = 1)
        // When ResumeBar.fraction gives null, for example with no known duration, the card has no
        // bar.
        ResumeBar.fraction(recent.positionMs, recent.durationMs)?.let { Progress(it) }
        UgiCard(onForget, content = slotCard(Slots.removeRecentCard))
    }
}

/** A recent entry's kind, its season and episode, and the time left, as the continue-watching card shows them. */
private fun resumeFacts(language: String, recent: RecentEntity): String {
    // Only movies and series get a kind label; live entries and any other kind get none.
    val kind = when (recent.kind) { "movie" -> UiText.get(language, "resume_movie"); "series" -> UiText.get(language, "resume_series"); else -> null }
    // The season and episode are shown only when both are known.
    val episode = if (recent.season != null && recent.episode != null)
        UiText.format(language, "resume_season_episode", recent.season, recent.episode) else null
    // Whole minutes are left after integer division. With a duration of 5,400,000 ms and a
    // position of 1,800,000 ms, the result is 60, which then reads as 1 hour and 0 minutes.
    val minutes = ((recent.durationMs - recent.positionMs) / 60_000).toInt()
    // Nothing is shown when the duration is unknown, when playback has not started, or when less
    // than one minute is left (including a position past the end).
    val left = if (recent.durationMs <= 0 || recent.positionMs <= 0 || minutes <= 0) null
        else if (minutes >= 60) UiText.format(language, "resume_clock_hm", minutes / 60, minutes % 60)
        else UiText.format(language, "resume_clock_m", minutes)
    // The parts that exist are joined with " · ", and an empty string results when none exist.
    return listOfNotNull(kind, episode, left).joinToString(" · ")
}

@Composable
private fun RecentList(recents: List<RecentEntity>, actions: ShellActions, open: (ItemEntity) -> Unit, vertical: Boolean) {
    // Rows are keyed by the recent entry's itemId, so an entry keeps its slot when the list
    // reorders.
    val key = HomePaneItemKey({ it.itemId }, recents)
    val type = HomePaneContentType(HomePaneNullContentType, recents)
    // The Recent screen lists vertically, while Home scrolls the same cards sideways.
    if (vertical) LazyColumn { items(recents.size, key, type) { HomePaneRecentItem(recents, actions, open)(this, it) } }
    else LazyRow { items(recents.size, key, type) { HomePaneRecentItem(recents, actions, open)(this, it) } }
}

@Composable
private fun HomePane(state: ShellState, actions: ShellActions, open: (ItemEntity) -> Unit, addWall: (ItemEntity) -> Unit,
    visit: (Screen) -> Unit, search: (String) -> Unit) {
    Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
        Heading(tr("section_continue"))
        // With no recents, a hint takes the place of the row.
        if (state.recents.isEmpty()) Text(tr("empty_home"), color = Muted)
        else RecentList(state.recents, actions, open, false)
        // The favourites row and its heading appear only when at least one favourite exists.
        if (state.favorites.isNotEmpty()) {
            Heading(tr("nav_favorites"))
            FavoriteRow(state.favorites, open, actions, addWall)
        }
        Row {
            // The search card passes empty text, which leads to the Search screen.
            UgiCard({ search("") }, content = slotCard(Slots.navSearchCard))
            UgiCard({ visit(Screen.Settings) }, content = slotCard(Slots.navSettingsCard))
        }
        // Only sources that report a connection limit above zero are listed. The expiry, in epoch
        // seconds, is added only when it is set above zero.
        state.sources.filter { it.maxConnections > 0 }.forEach {
            Text("${it.name}: " + UiText.format(language(), "home_connections", it.activeConnections, it.maxConnections) +
                (if (it.expiresAt > 0) " · " + UiText.format(language(), "home_expires", day(it.expiresAt)) else ""), color = Muted)
        }
    }
}

/** The categories of [kind] and the paged rows of the chosen one. */
@Composable
private fun rememberCategoryPage(catalog: CatalogSource, kind: String, version: Int): CategoryPage {
    // These states are remembered once per call site, so the key-driven effects below refill them
    // when the kind, the selection or the version changes.
    val groups = remember { mutableStateOf(listOf<String>()) }
    val selected = remember { mutableStateOf("") }
    val rows = remember { mutableStateOf(listOf<ItemEntity>()) }
    val offset = remember { mutableIntStateOf(0) }
    val done = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The empty name, listed first, stands for all categories. distinct drops a second "" if the
    // catalog also returns one.
    LaunchedEffect(kind, version) { groups.value = (listOf("") + catalog.groups(kind)).distinct() }
    // Choosing a category, or a new version (the caller passes the item count), clears the rows
    // and loads again from offset 0.
    LaunchedEffect(kind, selected.value, version) {
        rows.value = emptyList()
        loading.value = true
        // loadCategoryPage receives the offset and every state holder. The rows, offset, done and
        // loading states are what the page reads afterwards.
        loadCategoryPage(0, catalog, kind, selected, rows, offset, done, loading)
    }
    // loadMore does nothing once the list is marked done or while a load is running.
    return CategoryPage(groups.value, selected.value, { selected.value = it }, rows.value) {
        if (!done.value && !loading.value) {
            // loading is set before launching, so a second call in the same moment finds it true
            // and starts nothing.
            loading.value = true
            scope.launch { loadCategoryPage(offset.intValue, catalog, kind, selected, rows, offset, done, loading) }
        }
    }
}

/** The stored guide as the parser's programmes, by channel. */
private fun programmesByChannel(guide: List<ProgrammeEntity>): Map<String, List<Programme>> = guide.groupBy({ it.tvgId }) {
    // Stored times are epoch milliseconds and become Instants for EpgIndex.
    Programme(it.tvgId, it.title, Instant.ofEpochMilli(it.startMs), Instant.ofEpochMilli(it.stopMs), it.description)
}

private fun nowNext(programmes: Map<String, List<Programme>>, channel: ItemEntity): Pair<Programme?, Programme?> {
    // A channel without a guide id has neither a current nor a next programme.
    val id = epgId(channel) ?: return null to null
    // The current and next programmes are taken relative to the clock at the moment of the call.
    return EpgIndex.nowNext(id, programmes[id].orEmpty(), Instant.now())
}

/** The previewed channel playing in its tile through the player's start path, its failure and connections over it. */
@Composable
private fun PreviewPlayer(model: UgiModel, state: ShellState, channel: ItemEntity, refused: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bridge = remember { PlayerBridge() }
    // One player is built per preview tile. A change of channel reuses it through the effect on
    // channel.id below.
    val player = remember { Playback.build(context) }
    val failure = remember { mutableStateOf<PlaybackNotice?>(null) }
    val diagnostic = remember { mutableStateOf<String?>(null) }
    val connections = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Closing the preview or leaving the pane releases the tile's player.
    DisposableEffect(player) {
        val listener = PlayerBridgeListener(bridge)
        player.addListener(listener)
        // On leaving, the listener is removed before the player is released, and the model's
        // preview failure and connections are cleared.
        onDispose { player.removeListener(listener); player.release(); model.preview(null, null) }
    }
    LaunchedEffect(channel.id) {
        // When playItem reports false, refused runs, and the Live pane then closes the preview.
        if (!playItem(model, state, scope, bridge, player, channel, diagnostic, failure, connections)) refused()
    }
    // A failure or connection count is pushed to the model. The overlay below reads it back from
    // state, not from these local values.
    LaunchedEffect(failure.value, connections.value) { model.preview(failure.value, connections.value) }
    Box(Modifier.fillMaxWidth().height(160.dp)) {
        // The factory runs once, so the view gets the player and the bridge gets the view a single
        // time.
        AndroidView({ PlayerView(it).also { view -> view.player = player; bridge.view = view } }, Modifier.fillMaxSize())
        Column(Modifier.align(Alignment.BottomStart).padding(8.dp)) {
            state.previewFailure?.let { Text(UiText.format(language(), it.key, *it.args.toTypedArray()), color = TextMain) }
            state.previewConnections?.let { (active, max) ->
                Text(UiText.format(language(), "playback_connections", active, max), color = TextMain)
            }
        }
    }
}

@Composable
private fun LivePane(state: ShellState, actions: ShellActions, host: BrowseHost, label: String, playing: ItemEntity,
    play: (ItemEntity) -> Unit, dismiss: () -> Unit, visit: (Screen) -> Unit) {
    // Without a catalog, the pane draws nothing.
    val catalog = actions.catalog ?: return
    val model: UgiModel = viewModel()
    // The item count is the page's version, so an import that changes it reloads the categories
    // and rows.
    val page = rememberCategoryPage(catalog, "live", state.items.size)
    // Divider rows stay in the list as headings; the channels are numbered without them.
    var playable = 0
    // Headers get null and channels get a running count from 0. For example, rows [header, A, B,
    // header, C] give [null, 0, 1, null, 2], and the tiles show 1, 2 and 3.
    val numbers = page.rows.map { if (ChannelHeaders.isHeader(it.name, it.url)) null else playable++ }
    // channels drops the headers and is used for the empty message and the preview tile.
    val channels = page.rows.filterIndexed { i, _ -> numbers[i] != null }
    val preview = remember { mutableStateOf<ItemEntity?>(null) }
    val focus = remember { FocusRequester() }
    val dial = remember { mutableStateOf("") }
    val lastDigit = remember { mutableStateOf(0L) }
    val scope = rememberCoroutineScope()
    val three = LiveBoard.threePane(LocalConfiguration.current.screenWidthDp, state.television)
    // NoItem, with its empty id, means no channel is being previewed.
    val previewed = preview.value ?: NoItem
    // A step of LivePreview: the channel it previews and, when fullscreen, the Player screen on it.
    val show: (LivePreview.Step, ItemEntity) -> Unit = { step, channel ->
        preview.value = listOfNotNull(channel, preview.value).firstOrNull { it.id == step.previewId }
        if (step.fullscreen) preview.value?.let { play(it); host.onFullscreen(true) }
    }
    // Picking a channel passes the current preview id and the picked one to LivePreview, which
    // decides what is previewed.
    val choose: (ItemEntity) -> Unit = { show(LivePreview.onChannel(preview.value?.id, it.id, false), it) }
    // Channel up is the next channel, as in the player.
    val zap: (Int) -> Unit = { delta ->
        preview.value?.let { from ->
            scope.launch { catalog.neighbor(from, delta)?.let { show(LivePreview.onZap(it.id, false), it) } }
        }
    }
    // The item menu's catch-up: the channel's short guide refreshed, then the Guide.
    val archive: (ItemEntity) -> Unit = { actions.refreshEpg(it); visit(Screen.Guide) }
    DisposableEffect(host) { LivePaneDisposable(host) }
    // The board takes the remote's digits.
    LaunchedEffect(Unit) { focus.requestFocus() }
    // A dialled number, counted in the group of the previewed (or first) channel, resolves early only when
    // unambiguous, otherwise once push's pause (over two seconds) has passed.
    LaunchedEffect(dial.value, lastDigit.value) {
        // The channel count is taken from the previewed channel, or else the first listed one, and
        // nothing happens when neither exists.
        val from = preview.value ?: channels.firstOrNull() ?: return@LaunchedEffect
        if (dial.value.isEmpty()) return@LaunchedEffect
        // The count is taken over the whole library: live items of the same source and category
        // that are not headers, not only the rows loaded so far.
        val count = state.items.count {
            it.kind == "live" && it.sourceId == from.sourceId && it.groupName.orEmpty() == from.groupName.orEmpty() &&
                !ChannelHeaders.isHeader(it.name, it.url)
        }
        // An unambiguous number resolves at once. Otherwise the effect waits 2001 ms, and
        // ChannelDial.index decides, possibly giving nothing.
        val index = ChannelDial.unambiguous(dial.value, count)
            ?: run { delay(2001); ChannelDial.index(dial.value, count) } ?: return@LaunchedEffect
        // The index is 0-based and channelNumber takes 1-based numbers, so index 4 asks for
        // channel 5.
        actions.channelNumber(from, index + 1)?.let(choose)
        dial.value = ""
    }
    // lookup maps each category name to its label, with "" shown as the all-categories text. The
    // category list reads labels with getValue, so its names must all be keys here.
    val all = tr("all_categories")
    val lookup = HashMap(page.groups.associateWith { it.ifEmpty { all } })
    // The guide is regrouped only when the stored guide changes, not on every redraw.
    val programmes = remember(state.guide) { programmesByChannel(state.guide) }
    val listState = rememberLazyListState()
    // The last visible index is watched and given to a collector built with the current row count
    // and loadMore. A new count restarts the watch.
    LaunchedEffect(listState, page.rows.size) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect(LoadMoreCollector(page.rows.size, page.loadMore))
    }
    val board = Modifier.fillMaxSize().focusRequester(focus).focusable().onKeyEvent { event ->
        val digit = event.key.nativeKeyCode - android.view.KeyEvent.KEYCODE_0
        // Only key-up counts, so holding or pressing a key adds one digit. Keys not handled here
        // go on to other handlers.
        if (event.type != KeyEventType.KeyUp || digit !in 0..9) return@onKeyEvent false
        val now = System.currentTimeMillis()
        // ChannelDial.push receives the milliseconds since the previous digit.
        dial.value = ChannelDial.push(dial.value, digit, now - lastDigit.value)
        lastDigit.value = now
        true
    }
    val categories = @Composable { modifier: Modifier ->
        LazyColumn(modifier) {
            // page.select is passed both as the pick and the focus callback, and play is passed as
            // the open callback.
            CategoryListContent(page, page.groups, lookup, state, page.select, play, actions,
                page.select, label, focus)(this)
        }
    }
    val list = @Composable { modifier: Modifier ->
        LazyColumn(modifier, listState) {
            // The empty message depends on channels, so a category holding only headers still
            // shows it.
            if (channels.isEmpty()) item { Text(tr("empty_category"), color = Muted) }
            // Rows are keyed by item id, including headers.
            items(page.rows.size, IndexedKey({ (it as ItemEntity).id }, page.rows)) { i ->
                val channel = page.rows[i]
                // A header row gets a heading with its label instead of a tile.
                val number = numbers[i] ?: return@items Heading(ChannelHeaders.label(channel.name))
                val now = nowNext(programmes, channel).first
                // The bar is given elapsed and total programme time. For example, 15 minutes into
                // an hour-long programme passes 900,000 and 3,600,000.
                MediaTileContent(channel, number, channel.name, now?.title.orEmpty(),
                    now?.let { ResumeBar.fraction(System.currentTimeMillis() - it.start.toEpochMilli(), it.stop.toEpochMilli() - it.start.toEpochMilli()) },
                    channel.id == previewed.id || channel.id == playing.id, { choose(channel) }, { actions.itemMenu(channel) },
                    { play(channel) }, { archive(channel) }, focus, !three, 0, 0, 0)(currentComposer, 0)
            }
        }
    }
    val tile = @Composable { modifier: Modifier ->
        Column(modifier) {
            // The player is shown only while a channel is being previewed, and a refused start
            // closes the preview.
            if (previewed.id.isNotEmpty()) PreviewPlayer(model, state, previewed) { preview.value = null }
            PreviewTileContent(Modifier, state, actions, previewed, playing, channels, three, !three, label,
                focus, { preview.value = null }, zap, { show(LivePreview.onPreview(preview.value?.id, previewed.id), previewed) },
                { archive(previewed) }, dismiss, play, 0, 0)(currentComposer, 0)
        }
    }
    // Key events travel up from the focused node, so the board sees digits while anything inside
    // it holds focus.
    if (three) Row(board) {
        categories(Modifier.weight(1f))
        list(Modifier.weight(1.4f))
        // On a wide screen, categories, channels and preview share the width in the ratio 1 : 1.4
        // : 1.2.
        tile(Modifier.weight(1.2f))
    } else Column(board) {
        // On a narrow screen, categories are capped at 180 dp, the preview appears only while one
        // is chosen, and the list takes the height left.
        categories(Modifier.heightIn(max = 180.dp))
        if (previewed.id.isNotEmpty()) tile(Modifier)
        list(Modifier.weight(1f))
    }
}

/** The Live pane's categories: a heading, then one card per category labelled from [lookup], the chosen one highlighted. */
internal fun categoryListItems(page: CategoryPage, entries: List<String>, lookup: HashMap<String, String>, state: ShellState,
    onPick: (String) -> Unit, onOpen: (ItemEntity) -> Unit, actions: ShellActions, onFocus: (String) -> Unit, label: String,
    focusRequester: FocusRequester, scope: LazyListScope): Any? {
    // The heading is its own item ahead of the category cards.
    scope.item { Heading(label) }
    scope.items(entries.size,
        CategoryColumnItemKey({ it }, entries),
        CategoryColumnContentType(
            CategoryColumnNullContentType.INSTANCE, entries)) { i ->
        val name = entries[i]
        // The pick action is remembered per callback and name, so a redraw keeps the same action.
        UgiCard(remember(onPick, name) { CategoryColumnPickAction(onPick, name) }, Modifier.fillMaxWidth()) {
            // getValue throws for a name missing from lookup, so every entry must be a key there.
            // The Live pane builds both from page.groups.
            with(CategoryColumnLabel(page, name, !state.television, lookup.getValue(name))) {
                Content()
            }
        }
    }
    return Unit
}

/** One channel row: number, logo, name, the programme now on with its bar, play; a long press opens the menu. */
internal fun mediaTileContent(item: ItemEntity, index: Int, title: String, subtitle: String, progress: Float?,
    focused: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, onPlay: () -> Unit, onArchive: () -> Unit,
    focusRequester: FocusRequester, compact: Boolean, changed: Int, changed1: Int, defaults: Int, composer: Composer,
    updated: Int): Any? {
    val body: @Composable () -> Unit = {
        UgiCard({ onClick() }, Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The index is 0-based, so the first channel shows 1.
                Text("${index + 1}", color = Muted, modifier = Modifier.width(36.dp))
                // Compact rows use a 32 dp logo instead of 44 dp.
                Logo(item.logo, Modifier.size(if (compact) 32.dp else 44.dp))
                // Tapping the text column acts like tapping the card, and a long press there opens
                // the menu.
                Column(Modifier.weight(1f).combinedClickable(onLongClick = { onLongClick() }) { onClick() }.padding(horizontal = 8.dp)) {
                    Text(title, color = if (focused) Focus else TextMain, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (subtitle.isNotEmpty()) Text(subtitle, color = Muted, fontSize = 12.sp, maxLines = 1)
                    progress?.let { Progress(it) }
                }
                // Compact rows drop the play and catch-up buttons. Catch-up appears only when
                // Archive supports the item's media.
                if (!compact) UgiCard({ onPlay() }, content = slotCard(Slots.tileLiveCard))
                if (!compact && Archive.supported(mediaOf(item))) UgiCard({ onArchive() }, content = slotCard(Slots.tileArchiveCard))
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>)(composer, updated)
    return Unit
}

/** The preview of the chosen channel: logo, name, now and next, play, catch-up and close. */
@Suppress("UNCHECKED_CAST")
internal fun previewTileContent(modifier: Modifier, state: ShellState, actions: ShellActions, item: ItemEntity,
    playingItem: ItemEntity, channels: List<ItemEntity>, showDetails: Boolean, compact: Boolean, label: String,
    focusRequester: FocusRequester, onClose: () -> Unit, onZap: (Int) -> Unit, onPlay: () -> Unit,
    onArchive: () -> Unit, onDismiss: () -> Unit, onOpen: (ItemEntity) -> Unit, changed: Int, defaults: Int,
    composer: Composer, updated: Int): Any? {
    val body: @Composable () -> Unit = {
        Column(modifier.padding(8.dp)) {
            // With no channel chosen, the full layout shows the empty-category text when no
            // channels exist, and the pane label otherwise.
            if (item.id.isEmpty()) {
                if (showDetails) Text(tr("empty_category").takeIf { channels.isEmpty() } ?: label, color = Muted)
            } else {
                Logo(item.logo, Modifier.size(if (compact) 48.dp else 96.dp))
                Text(item.name, color = if (item.id == playingItem.id) Focus else TextMain, fontWeight = FontWeight.SemiBold)
                val id = epgId(item)
                // The guide is narrowed to this channel's id before grouping, so only its own
                // programmes are indexed.
                val (now, next) = nowNext(programmesByChannel(state.guide.filter { it.tvgId == id }), item)
                if (now == null && next == null) Text(tr("no_epg"), color = Muted)
                now?.let { Text("${tr("now_label")}: ${it.title}", color = TextMain) }
                // The next programme is shown only in the full layout, while the current one is
                // always shown.
                if (showDetails) next?.let { Text("${tr("next_label")}: ${it.title}", color = Muted) }
                Row {
                    UgiCard({ onPlay() }, content = slotCard(Slots.playCard))
                    if (Archive.supported(mediaOf(item))) UgiCard({ onArchive() }, content = slotCard(Slots.tileArchiveCard))
                    UgiCard({ onClose() }, content = slotCard(Slots.closeCard))
                }
                Row {
                    // Channel up passes +1 and channel down passes -1 to the zap callback.
                    UgiCard({ onZap(1) }, content = slotCard(Slots.channelUpCard))
                    UgiCard({ onZap(-1) }, content = slotCard(Slots.channelDownCard))
                }
            }
        }
    }
    (body as Function2<Composer, Int, Unit>)(composer, updated)
    return Unit
}

@Composable
private fun LibraryPane(state: ShellState, actions: ShellActions, kind: String, label: String, open: (ItemEntity) -> Unit) {
    // Without a catalog, the pane draws nothing.
    val catalog = actions.catalog ?: return
    val page = rememberCategoryPage(catalog, kind, state.items.size)
    val focus = remember { FocusRequester() }
    // page.select is passed as both the pick and the focus callback.
    CategoryGridContent(state, actions, page, page.groups, Modifier.fillMaxSize(), label, focus,
        page.select, open, page.select, 0)(currentComposer, 0)
}

/** Movies or series: the category row above a paged poster grid. */
@Suppress("UNCHECKED_CAST")
internal fun categoryGridContent(state: ShellState, actions: ShellActions, page: CategoryPage, entries: List<String>,
    modifier: Modifier, label: String, focusRequester: FocusRequester, onPick: (String) -> Unit, onOpen: (ItemEntity) -> Unit,
    onFocus: (String) -> Unit, changed: Int, composer: Composer, updated: Int): Any? {
    val body: @Composable () -> Unit = {
        Column(modifier.padding(8.dp)) {
            Heading(label)
            // The category row is drawn from entries, separately from the paged grid below it.
            LazyRow { items(entries.size) { CategoryItemContent(entries, page)(this, it) } }
            val rows = page.rows
            // The empty message is drawn above the grid, and the grid itself is still laid out.
            if (rows.isEmpty()) Text(tr("empty_catalog"), color = Muted)
            val grid = rememberLazyGridState()
            // The grid's last visible index and the row count go to the load-more collector, and a
            // new count restarts the watch.
            LaunchedEffect(grid, rows.size) {
                snapshotFlow { grid.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                    .collect(LoadMoreGridCollector(rows.size, page.loadMore))
            }
            // Columns are at least 136 dp wide, which is the poster's width, and each poster takes
            // one span.
            LazyVerticalGrid(GridCells.Adaptive(136.dp), Modifier.fillMaxSize(), grid) {
                items(rows.size, PosterGridKey({ it.id }, rows), PosterGridSpan({ GridItemSpan(1) }, rows),
                    PosterGridContentType(PosterGridNullKey, rows)) { with(PosterGridItem(rows, state, onOpen)) { Cell(it) } }
            }
        }
    }
    (body as Function2<Composer, Int, Unit>)(composer, updated)
    return Unit
}

@Composable
private fun DetailPane(state: ShellState, actions: ShellActions, item: ItemEntity, back: () -> Unit, play: (ItemEntity) -> Unit) {
    val language = language()
    // Seasons come from every loaded episode: missing numbers are dropped, duplicates removed, and
    // the rest sorted ascending.
    val seasons = state.episodes.mapNotNull { it.season }.distinct().sorted()
    // The chosen season is reset for each opened item.
    val season = remember(item.id) { mutableStateOf<Int?>(null) }
    // The first season is chosen once the episodes arrive.
    LaunchedEffect(item.id, seasons) { if (season.value == null) season.value = seasons.firstOrNull() }
    // Before the effect has run, the first season is used so the first frame already filters.
    val chosen = season.value ?: seasons.firstOrNull()
    // With no season numbers at all, every loaded episode is listed.
    val episodes = state.episodes.filter { chosen == null || it.season == chosen }
    LazyColumn(Modifier.padding(12.dp)) {
        item {
            TextButton(back, content = { slotLabel(Slots.backLabel)() })
            // Facts are shown only when they belong to this item, so the previous item's facts
            // never appear here.
            state.facts?.takeIf { state.factsItemId == item.id }?.backdrop?.let { Logo(it, Modifier.fillMaxWidth().height(160.dp)) }
            Row {
                Logo(item.logo, Modifier.size(120.dp, 170.dp))
                Column(Modifier.padding(start = 12.dp)) {
                    Heading(item.showTitle ?: item.name)
                    val facts = state.facts?.takeIf { state.factsItemId == item.id }
                    facts?.year?.let { Text(UiText.format(language, "detail_year", it), color = Muted) }
                    facts?.rating?.let { Text(UiText.format(language, "detail_rating", it), color = Muted) }
                    facts?.durationMs?.let {
                        // A duration of 5,700,000 ms is 95 minutes, which reads as 1 hour and 35
                        // minutes.
                        val minutes = (it / 60_000).toInt()
                        Text(if (minutes >= 60) UiText.format(language, "detail_hours", minutes / 60, minutes % 60)
                            else UiText.format(language, "detail_minutes", minutes), color = Muted)
                    }
                    facts?.plot?.let { Text(it, color = TextMain) }
                }
            }
            Row {
                // A movie, or an episode opened from continue-watching, plays from here.
                if (item.kind == "movie" || item.episode != null) TextButton({ play(item) }, content = { slotLabel(Slots.playLabel)() })
                UgiCard({ actions.toggleFavorite(item) }) { DetailPaneFavoriteLabel(state, item) }
            }
        }
        if (item.kind == "series") {
            // While the model is busy, the empty episode list reads as working instead of empty.
            if (state.episodes.isEmpty()) item { Text(tr(if (state.busy) "working" else "episodes_empty"), color = Muted) }
            item {
                LazyRow {
                    items(seasons.size, DetailPaneKeyIndex({ it!! }, seasons),
                        DetailPaneContentTypeIndex({ DetailPaneNullContentType(it) }, seasons)) {
                        // Each season item is given the season list and the chosen-season state.
                        DetailPaneSeasonItem(seasons, season, it)
                    }
                }
            }
            items(episodes.size, DetailPaneKeyIndex({ (it as ItemEntity).id }, episodes),
                DetailPaneContentTypeIndex({ DetailPaneNullContentType(it) }, episodes)) { i ->
                val episode = episodes[i]
                // An episode watched before gets its resume bar from the recent entry with the
                // same id.
                val recent = state.recents.firstOrNull { it.itemId == episode.id }
                UgiCard({ play(episode) }, Modifier.fillMaxWidth()) {
                    DetailPaneEpisodeLabel(episode, recent?.let { ResumeBar.fraction(it.positionMs, it.durationMs) })
                }
            }
        }
    }
}

@Composable
private fun GuidePane(state: ShellState, actions: ShellActions, label: String) {
    val guide = state.guide
    // One date-and-time formatter is kept for the whole list.
    val format = remember { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT) }
    // A cancelled picker returns null, and nothing is imported.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? -> uri?.let(actions.importGuide) }
    LazyColumn(Modifier.padding(12.dp)) {
        item {
            Heading(label)
            // Every file type is offered, so any guide file can be picked.
            UgiCard({ pick.launch(arrayOf("*/*")) }, content = slotCard(Slots.guideImportCard))
            if (guide.isEmpty()) Text(tr("empty_guide"), color = Muted)
        }
        items(guide.size, GuideKeyIndex({ (it as ProgrammeEntity).id }, guide),
            GuideContentTypeIndex({ GuideNullContentType(it) }, guide)) { GuidePaneItemLambda(guide, format, actions)(this, it) }
    }
}

/** Favourites by category: a heading per category, then its posters with open, unfavourite and the wall. */
internal fun groupedListItems(groups: SortedMap<String, List<ItemEntity>>, label: String, onAddWall: (ItemEntity) -> Unit, actions: ShellActions,
    onOpen: (ItemEntity) -> Unit, scope: LazyListScope): Any? {
    scope.item {
        Heading(label)
        // The heading always shows, and the empty text is added under it when no category exists.
        if (groups.isEmpty()) Text(tr("empty_favorites"), color = Muted)
    }
    // Each category adds two list items: its title, then a sideways row of its posters.
    groups.forEach { (name, group) ->
        scope.item { with(PosterLibraryTitle(name)) { Content() } }
        scope.item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(group.size) { i ->
                    val item = group[i]
                    Column(Modifier.width(140.dp)) {
                        Poster(item.name, item.logo, null, PosterLibraryOpen(onOpen, item))
                        UgiCard(PosterLibraryFavorite(actions, item)) { Text(tr("unfavorite"), color = TextMain) }
                        // Only live favourites offer the wall.
                        if (item.kind == "live") UgiCard(PosterLibraryAddWall(onAddWall, item)) { Text(tr("wall_add"), color = TextMain) }
                    }
                }
            }
        }
    }
    return Unit
}

@Composable
private fun RecentPane(state: ShellState, actions: ShellActions, label: String, open: (ItemEntity) -> Unit) {
    Column(Modifier.padding(12.dp)) {
        Heading(label)
        // The empty text sits above an empty list, so the heading and hint are all that show.
        if (state.recents.isEmpty()) Text(tr("empty_recent"), color = Muted)
        RecentList(state.recents, actions, open, true)
    }
}

/** A confirmation asking [key]'s question; confirm runs [onConfirm]. */
@Composable
private fun Confirm(key: String, onConfirm: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { UgiCard({ onDismiss(); onConfirm() }, content = slotCard(Slots.confirmCard)) },
    dismissButton = { UgiCard(onDismiss, content = slotCard(Slots.cancelCard)) },
    text = { Text(tr(key)) },
)

/**
 * A secret field hides its characters behind the password mask.
 */
@Composable
private fun Field(value: MutableState<String>, key: String, secret: Boolean = false) = OutlinedTextField(
    value.value, { value.value = it }, Modifier.fillMaxWidth(), label = { Text(tr(key)) }, singleLine = true,
    visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
)

/** A panel's expiry (epoch seconds) as a short date. */
private fun day(seconds: Long): String = DateFormat.getDateInstance(DateFormat.SHORT).format(seconds * 1000)

@Composable
private fun SourcesPane(state: ShellState, actions: ShellActions, label: String) {
    // The form opens on the M3U tab.
    val tab = remember { mutableStateOf("m3u") }
    val name = remember { mutableStateOf("") }
    val url = remember { mutableStateOf("") }
    val server = remember { mutableStateOf("") }
    val user = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // The password is masked until revealed, because Field gets secret as the opposite of reveal.
    val reveal = remember { mutableStateOf(false) }
    // editing holds the id of the source whose editor is open, or null when none is.
    val editing = remember { mutableStateOf<String?>(null) }
    // deleting holds the source waiting for delete confirmation.
    val deleting = remember { mutableStateOf<SourceEntity?>(null) }
    val pickPlaylist = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? -> uri?.let(actions.importUri) }
    val pickGuide = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? -> uri?.let(actions.importGuide) }
    Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
        Heading(label)
        Row {
            UgiCard({ tab.value = "m3u" }) { SourcesTabM3uLabel(tab)(this) }
            UgiCard({ tab.value = "xtream" }) { SourcesTabXtreamLabel(tab)(this) }
        }
        Field(name, "field_name")
        if (tab.value == "m3u") {
            Field(url, "field_m3u")
            Row {
                // downloadM3u takes the address first and the name second.
                UgiCard({ actions.downloadM3u(url.value, name.value) }, content = slotCard(Slots.addM3uCard))
                UgiCard({ pickPlaylist.launch(arrayOf("*/*")) }, content = slotCard(Slots.addFileCard))
            }
        } else {
            Field(server, "field_server")
            Field(user, "field_user")
            Field(password, "field_password", !reveal.value)
            Row {
                SourcesPasswordToggle(reveal)()
                UgiCard({ actions.importXtream(name.value, server.value, user.value, password.value) }, content = slotCard(Slots.connectCard))
            }
        }
        Row {
            UgiCard({ pickGuide.launch(arrayOf("*/*")) }, content = slotCard(Slots.guideImportCard))
            // The demo import is offered only when the state allows it.
            if (state.showDemo) UgiCard(actions.importDemo) { Text(tr("action_demo"), color = TextMain) }
        }
        if (state.sources.isEmpty()) Text(tr("empty_sources"), color = Muted)
        state.sources.forEach { source ->
            UgiCard({ editing.value = source.id.takeIf { it != editing.value } }, Modifier.fillMaxWidth()) {
                Text(source.name, color = TextMain, fontWeight = FontWeight.SemiBold)
                Text(UiText.format(language(), "source_counts", source.liveCount, source.movieCount, source.seriesCount), color = Muted)
                // An account status is shown only for the four known values, compared in lower
                // case. The expiry is shown when set above zero, and the line appears only when at
                // least one part exists.
                listOfNotNull(
                    source.accountStatus.lowercase().takeIf { it in setOf("active", "expired", "banned", "disabled") }
                        ?.let { tr("account_$it") },
                    source.expiresAt.takeIf { it > 0 }?.let { UiText.format(language(), "account_expires", day(it)) },
                ).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" · "), color = Muted) }
                // A Number given to DateFormat.format counts as epoch milliseconds, so updatedAt
                // is read in ms, while day multiplies the expiry's seconds by 1000.
                Text(UiText.format(language(), "source_synced",
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(source.updatedAt)), color = Muted)
                Row {
                    UgiCard({ actions.refreshSource(source.id) }, content = slotCard(Slots.refreshCard))
                    // Edit always opens the editor, unlike the card tap, which toggles it.
                    UgiCard({ editing.value = source.id }, content = slotCard(Slots.editCard))
                    UgiCard({ deleting.value = source }, content = slotCard(Slots.removeCard))
                }
                // The editor opens inside the card of the source being edited.
                if (editing.value == source.id) SourceEditor(actions, source)
            }
        }
    }
    // Confirm runs onDismiss before onConfirm, so the dialog closes and then the source is
    // deleted.
    deleting.value?.let { source -> Confirm("confirm_delete_source", { actions.deleteSource(source.id) }, { deleting.value = null }) }
}

/** Renaming a source and changing its address or login; blank fields keep what is stored. */
@Composable
private fun SourceEditor(actions: ShellActions, source: SourceEntity) {
    // The draft and every field are keyed on the source id, so opening another source starts a
    // fresh editor.
    val draft = remember(source.id) { actions.sourceDraft(source.id) }
    val name = remember(source.id) { mutableStateOf(source.name) }
    // An Xtream source is edited through its server address, and any other source through its
    // playlist address.
    val url = remember(source.id) { mutableStateOf(if (source.kind == "xtream") draft.server else draft.playlistUrl) }
    val user = remember(source.id) { mutableStateOf(draft.username) }
    // The password always starts empty, and the hint below says an empty one keeps the stored
    // password.
    val password = remember(source.id) { mutableStateOf("") }
    val type = remember(source.id) { mutableStateOf(source.kind) }
    val error = remember(source.id) { mutableStateOf<String?>(null) }
    val busy = remember(source.id) { mutableStateOf(false) }
    Field(name, "field_name")
    Field(url, if (source.kind == "xtream") "field_server" else "field_m3u")
    if (source.kind == "xtream") {
        Field(user, "field_user")
        Field(password, "field_password", true)
        Text(tr("edit_password_keep"), color = Muted, fontSize = 12.sp)
    }
    // The error is a text key, currently only the name field's label.
    error.value?.let { Text(tr(it), color = Focus) }
    UgiCard(SourceSaveAction(actions, source, name, url, user, password, type, error, busy)::invoke,
        content = slotCard(Slots.saveSourceCard))
}

/** Saves the editor's fields through editSource: the address goes to the playlist or the server by the source's type. */
internal fun onSourceSave(actions: ShellActions, source: SourceEntity, nameField: MutableState<String>, urlField: MutableState<String>,
    userField: MutableState<String>, passwordField: MutableState<String>, typeField: MutableState<String>, errorField: MutableState<String?>,
    busyField: MutableState<Boolean>): Any? {
    // The name and address are trimmed, while the user name and password are sent as typed.
    val name = nameField.value.trim()
    val address = urlField.value.trim()
    errorField.value = null
    // An empty name sets the error and saves nothing.
    if (name.isEmpty()) {
        errorField.value = "field_name"
        return Unit
    }
    busyField.value = true
    val xtream = typeField.value == "xtream"
    // The address fills the playlist slot or the server slot, and the other slot gets "".
    actions.editSource(source.id, name, if (xtream) "" else address, if (xtream) address else "",
        userField.value, passwordField.value)
    // The password field is emptied after saving, so a typed password is never shown again.
    passwordField.value = ""
    busyField.value = false
    return Unit
}

@Composable
private fun SearchPane(actions: ShellActions, label: String, open: (ItemEntity) -> Unit) {
    val catalog = actions.catalog ?: return
    val query = remember { mutableStateOf("") }
    val results = remember { mutableStateOf<List<ItemEntity>?>(null) }
    // Each change of the query cancels the running search and starts a new one. A blank query
    // gives null, meaning no search was made.
    LaunchedEffect(query.value) { results.value = if (query.value.isBlank()) null else catalog.search(query.value) }
    Column(Modifier.padding(12.dp)) {
        Heading(label)
        Field(query, "search_hint")
        // The no-results text appears only after a search that found nothing, not for a blank
        // query.
        if (results.value?.isEmpty() == true) Text(tr("empty_search_none"), color = Muted)
        LazyColumn {
            val found = results.value.orEmpty()
            items(found.size) { i ->
                UgiCard({ open(found[i]) }, Modifier.fillMaxWidth()) {
                    Text(found[i].name, color = TextMain)
                    Text(found[i].groupName.orEmpty(), color = Muted, fontSize = 12.sp)
                }
            }
        }
    }
}

@Composable
private fun SettingsPane(state: ShellState, actions: ShellActions, label: String, unlocked: Set<String>) {
    val asking = remember { mutableStateOf<String?>(null) }
    // The keys are the same strings the four clear cards set, so the confirm dialog's getValue
    // always finds its action.
    val clears = mapOf("confirm_clear_history" to actions.clearHistory, "confirm_clear_resume" to actions.clearResume,
        "confirm_clear_favorites" to actions.clearFavorites, "confirm_clear_cache" to actions.clearDeviceCache)
    val locking = remember { mutableStateOf<ProfileEntity?>(null) }
    val removing = remember { mutableStateOf<ProfileEntity?>(null) }
    val pin = remember { mutableStateOf("") }
    val profileName = remember { mutableStateOf("") }
    val newPin = remember { mutableStateOf("") }
    val lockedGroups = remember { mutableStateOf("") }
    val child = remember { mutableStateOf(false) }
    Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
        Heading(label)
        Text(tr("settings_device") + ": " + tr(if (state.television) "device_tv" else "device_phone"), color = Muted)
        UgiCard({ asking.value = "confirm_clear_history" }, content = slotCard(Slots.clearHistoryCard))
        UgiCard({ asking.value = "confirm_clear_resume" }, content = slotCard(Slots.clearResumeCard))
        UgiCard({ asking.value = "confirm_clear_favorites" }, content = slotCard(Slots.clearFavoritesCard))
        UgiCard({ asking.value = "confirm_clear_cache" }, content = slotCard(Slots.clearCacheCard))
        Heading(tr("profiles_hint"))
        state.profiles.forEach { profile ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    with(ProfileLabel(profile, profile.id == state.profileId)) { invoke() }
                    if (profile.id == state.profileId) Text(tr("profile_active"), color = Muted, fontSize = 12.sp)
                }
                // The use action receives the unlocked set, useProfile, and a callback that opens
                // the PIN field for this profile.
                UgiCard(ProfileClickAction(profile, unlocked, actions.useProfile) { locking.value = profile },
                    content = slotCard(Slots.profileUseCard))
                // The profile with id "home" has no delete card.
                if (profile.id != "home") UgiCard({ removing.value = profile }, content = slotCard(Slots.deleteProfileCard))
            }
            // The PIN field opens under the profile that asked for it.
            if (locking.value == profile) {
                Field(pin, "field_pin", true)
                UgiCard({
                    // The shell keeps the profile in use as unlocked.
                    if (actions.checkPin(profile, pin.value)) {
                        actions.useProfile(profile.id)
                        locking.value = null
                    }
                    // The typed PIN is cleared whether or not it matched.
                    pin.value = ""
                }, content = slotCard(Slots.unlockCard))
            }
        }
        Field(profileName, "field_profile")
        Field(newPin, "field_pin", true)
        Field(lockedGroups, "field_locked")
        Row(Modifier.clickable { child.value = !child.value }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(child.value, { child.value = it })
            Text(tr("field_child"), color = TextMain)
        }
        Row {
            UgiCard({
                actions.saveProfile(profileName.value, child.value, newPin.value, lockedGroups.value)
                // The form is emptied right after saving.
                profileName.value = ""; newPin.value = ""; lockedGroups.value = ""; child.value = false
            }, content = slotCard(Slots.addProfileCard))
            UgiCard(actions.syncProfiles, content = slotCard(Slots.syncCard))
        }
    }
    // Dismissing or confirming clears the question, and confirming also runs the matching clear
    // action.
    asking.value?.let { key -> Confirm(key, clears.getValue(key)) { asking.value = null } }
    removing.value?.let { profile -> Confirm("confirm_delete_profile", { actions.deleteProfile(profile.id) }) { removing.value = null } }
}

@Composable
private fun LicensePane(state: ShellState, actions: ShellActions, label: String) {
    // The field is seeded again whenever the stored server address changes.
    val base = remember(state.apiBase) { mutableStateOf(state.apiBase) }
    Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
        Heading(label)
        Text(UiText.format(language(), state.license.key, *state.license.args.toTypedArray()), color = TextMain)
        Text("${tr("license_install")}: ${state.installId}", color = Muted)
        Field(base, "field_license_server")
        Row {
            UgiCard({ actions.setApiBase(base.value) }, content = slotCard(Slots.saveServerCard))
            UgiCard(actions.startActivation, content = slotCard(Slots.activateCard))
        }
        // While an activation is running, its code is shown large, and the QR picture below it
        // when one exists.
        state.activationCode?.let { Text(it, color = Focus, fontSize = 28.sp, fontWeight = FontWeight.SemiBold) }
        state.qr?.let { Image(it.asImageBitmap(), tr("action_activate"), Modifier.size(200.dp)) }
    }
}

/*
 * The shell: the screen, origin, detail, playing, wall and unlock states, the rail on a television
 * or the phone's navigation row otherwise, the notice bar, the item menu, and the body of the
 * current screen.
 */
package com.obdenix.player.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.obdenix.parser.LiveBoard
import com.obdenix.parser.ScreenLimits
import com.obdenix.parser.ShellLayout
import com.obdenix.parser.UiText
import com.obdenix.player.UgiModel
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity
import com.obdenix.player.data.RecentEntity
import kotlinx.coroutines.CoroutineScope

/** A card body of the slot table as the card content it is. */
internal fun slotCard(body: Function3<ColumnScope, Composer, Int, Unit>) = composableAs<@Composable ColumnScope.() -> Unit>(body)

/** A label body of the slot table as the plain content it is. */
internal fun slotLabel(body: Function2<Composer, Int, Unit>) = composableAs<@Composable () -> Unit>(body)

/** Stands for "no item" where a screen body takes one. */
internal val NoItem = ItemEntity("", "", "", "", null, null, null, "")

/** The destinations of the rail and the phone's navigation row, with the label of each. */
private val destinations = listOf(
    Screen.Home to Slots.navHomeLabel, Screen.Live to Slots.navLiveLabel, Screen.Movies to Slots.navMoviesLabel,
    Screen.Series to Slots.navSeriesLabel, Screen.Guide to Slots.navGuideLabel, Screen.Favorites to Slots.navFavoritesLabel,
    Screen.Recent to Slots.navRecentLabel, Screen.Wall to Slots.navWallLabel, Screen.Sources to Slots.navSourcesLabel,
    Screen.Search to Slots.navSearchLabel, Screen.Settings to Slots.navSettingsLabel, Screen.License to Slots.navLicenseLabel,
    Screen.More to Slots.navMoreLabel,
)

@Composable
fun UgiApp(model: UgiModel, onPip: () -> Unit) {
    val state by model.state.collectAsState()
    val actions = model.actions
    val screen = remember { mutableStateOf(Screen.Home) }
    val origin = remember { mutableStateOf<Screen?>(null) }
    val detail = remember { mutableStateOf<ItemEntity?>(null) }
    val playing = remember { mutableStateOf<ItemEntity?>(null) }
    val unlocked = remember { mutableStateOf(setOf<String>()) }
    val wall = remember { mutableStateOf(listOf<ItemEntity>()) }
    val railOpen = remember { mutableStateOf(true) }
    val menu = remember { mutableStateOf<ItemEntity?>(null) }
    val railFocus = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val profile = state.profiles.firstOrNull { it.id == state.profileId } ?: ProfileEntity(state.profileId, "", false, null, null)
    val rail = ShellLayout.useRail(false, state.television, state.television)
    val wide = LiveBoard.threePane(LocalConfiguration.current.screenWidthDp, state.television)
    val openItem: (ItemEntity) -> Unit = if (rail) ShellRailOpenReference(profile, actions, unlocked, screen, detail, playing, origin)
        else ShellOpenReference(profile, actions, unlocked, screen, detail, playing, origin)
    // An entry rebuilt from recents opens as the library or the loaded episodes know it: source, series, show, category.
    val open: (ItemEntity) -> Unit = { item -> openItem((state.items + state.episodes).firstOrNull { it.id == item.id } ?: item) }
    val addWall: (ItemEntity) -> Unit = if (rail) ShellRailAddWallReference(wide, state, actions, wall, screen)
        else ShellAddWallReference(wide, state, actions, wall, screen)
    val visit: (Screen) -> Unit = if (rail) ShellRailVisitReference(screen, origin) else ShellVisitReference(screen, origin)
    actions.itemMenu = { menu.value = it }
    // A catch-up programme the model has built plays like any opened item.
    LaunchedEffect(state.pendingPlay) {
        val pending = state.pendingPlay ?: return@LaunchedEffect
        actions.consumePending()
        playing.value = pending
        shellVisit(screen, origin, Screen.Player)
    }
    // A profile in use has passed its PIN, so Settings switches back to it without asking again.
    LaunchedEffect(state.profileId) { unlocked.value += state.profileId }
    val back = { screen.value = origin.value ?: Screen.Home; origin.value = null }
    // The system Back goes where the on-screen Back does; on Home it leaves the app.
    BackHandler(screen.value != Screen.Home) { back() }
    val direction = if (UiText.direction(language()) == "rtl") LayoutDirection.Rtl else LayoutDirection.Ltr
    // The Live preview goes fullscreen as the Player screen, on the channel it had played; leaving it undoes nothing.
    val host = BrowseHost(railOpen.value, { railOpen.value = true }, { railOpen.value = false }) { full ->
        if (full && playing.value != null) shellVisit(screen, origin, Screen.Player)
    }
    CompositionLocalProvider(LocalLayoutDirection provides direction) { MaterialTheme(colorScheme = darkColorScheme(primary = Violet, surface = Card, onSurface = TextMain)) {
        Surface(Modifier.fillMaxSize(), color = Color(0xFF100C18)) {
            Column {
                state.notice?.let { notice ->
                    Row(Modifier.padding(8.dp)) {
                        Text(UiText.format(language(), notice.key, *notice.args.toTypedArray()), color = TextMain,
                            modifier = Modifier.weight(1f))
                        UgiCard(actions.clearNotice, content = slotCard(Slots.noticeDismissCard))
                    }
                }
                if (state.importing) Text(tr(state.importStep ?: "import_working"), color = Muted)
                val body: @Composable () -> Unit = {
                    if (screen.value == Screen.Player) {
                        playing.value?.let { PlayerScreen(model, state, it, onPip, back) }
                    } else {
                        ScreenBodyContent(state, actions, screen.value, detail.value ?: NoItem,
                            playing.value ?: NoItem, wall.value, host, tr(labelOf(screen.value)), unlocked.value, visit,
                            back, open, { item: ItemEntity -> shellPlay(profile, actions, playing, screen, origin, item) }, addWall,
                            { _: String -> visit(Screen.Search) },
                            actions.clearNotice, 0, 0)(currentComposer, 0)
                    }
                }
                if (rail) {
                    Row(Modifier.weight(1f)) {
                        AnimatedVisibility(railOpen.value && screen.value != Screen.Player) {
                            ShellRailContent(railFocus, screen, detail, railOpen)(this)
                        }
                        if (!railOpen.value) TextButton(host.openRail, content = { slotLabel(Slots.navMoreLabel)() })
                        Box(Modifier.weight(1f)) { body() }
                    }
                } else {
                    if (screen.value != Screen.Player) {
                        Row(Modifier.horizontalScroll(rememberScrollState())) {
                            destinations.forEach { (dest, text) -> TextButton({ visit(dest) }, content = { slotLabel(text)() }) }
                        }
                    }
                    Box(Modifier.weight(1f)) { body() }
                }
            }
            menu.value?.let { item ->
                val result: (String) -> Unit = { choice ->
                    menu.value = null
                    when (choice) {
                        "play" -> open(item)
                        "wall" -> addWall(item)
                        "guide" -> visit(Screen.Guide)
                    }
                }
                ItemMenu(state, item, result, actions, scope)
            }
        }
    } }
}

/** The item menu: play, favourite, the wall for a live channel, close. */
@Composable
private fun ItemMenu(state: ShellState, item: ItemEntity, onResult: (String) -> Unit, actions: ShellActions, scope: CoroutineScope) {
    val choose = ItemMenuOptionAction(item.kind == "live", state, item, onResult, actions, scope)
    AlertDialog(
        onDismissRequest = ItemMenuCloseAction(state, item, onResult, actions, scope)::invoke,
        confirmButton = { UgiCard(ItemMenuPlayAction(state, item, onResult, actions, scope)::invoke, content = slotCard(Slots.playCard)) },
        dismissButton = { TextButton(ItemMenuCloseAction(state, item, onResult, actions, scope)::invoke, content = { slotLabel(Slots.closeLabel)() }) },
        title = { Text(item.name) },
        text = {
            Column {
                UgiCard({ choose(0) }, content = slotCard(Slots.favoriteCard))
                if (item.kind == "live") UgiCard({ choose(1) }) { Text(tr("wall_add"), color = TextMain) }
                if (item.kind == "live" && item.tvgId != null) UgiCard({ choose(2) }, content = slotCard(Slots.catchupCard))
            }
        },
    )
}

/** An option of the item menu: 0 favourite, 1 the wall (when [wallEnabled]), 2 catch-up: the channel's guide, refreshed. */
internal fun onModalOptionSelected(wallEnabled: Boolean, state: ShellState, item: ItemEntity, onResult: (String) -> Unit,
    actions: ShellActions, scope: CoroutineScope, option: Int): Any? {
    when (option) {
        0 -> { actions.toggleFavorite(item); onResult("close") }
        1 -> onResult(if (wallEnabled) "wall" else "close")
        2 -> { actions.refreshEpg(item); onResult("guide") }
    }
    return Unit
}

/** The menu's main button: play the item. */
internal fun modalPrimaryAction(state: ShellState, item: ItemEntity, onResult: (String) -> Unit, actions: ShellActions,
    scope: CoroutineScope): Any? = onResult("play")

/** The menu's second button: close it. */
internal fun modalSecondaryAction(state: ShellState, item: ItemEntity, onResult: (String) -> Unit, actions: ShellActions,
    scope: CoroutineScope): Any? = onResult("close")

/** True when the profile has locked the item's category (the rule of UgiModel.locked). */
internal fun groupLocked(profile: ProfileEntity?, item: ItemEntity): Boolean {
    val groups = profile?.lockedGroups.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    return item.groupName?.trim() in groups
}

/** Opens an item: a movie or series opens its detail (facts, and episodes of a series), anything else plays. */
internal fun shellOpen(profile: ProfileEntity, actions: ShellActions, unlocked: MutableState<Set<String>>,
    screen: MutableState<Screen>, detail: MutableState<ItemEntity?>, playing: MutableState<ItemEntity?>,
    origin: MutableState<Screen?>, item: ItemEntity) {
    if (item.kind == "movie" || item.kind == "series") {
        detail.value = item
        actions.loadFacts(item)
        if (item.kind == "series") actions.loadEpisodes(item)
        shellVisit(screen, origin, Screen.Detail)
    } else {
        shellPlay(profile, actions, playing, screen, origin, item)
    }
}

/** Plays an item in the player; a category locked for the profile refuses with `category_locked`. */
internal fun shellPlay(profile: ProfileEntity, actions: ShellActions, playing: MutableState<ItemEntity?>,
    screen: MutableState<Screen>, origin: MutableState<Screen?>, item: ItemEntity) {
    if (groupLocked(profile, item)) {
        actions.explain("category_locked")
        return
    }
    playing.value = item
    shellVisit(screen, origin, Screen.Player)
}

/** Goes to [target], remembering where from so Back returns there. */
internal fun shellVisit(screen: MutableState<Screen>, origin: MutableState<Screen?>, target: Screen) {
    if (screen.value != target) origin.value = screen.value
    screen.value = target
}

/** Adds a channel to the wall within the panes the device can hold, then shows the wall; a locked category refuses. */
internal fun shellAddWall(wide: Boolean, state: ShellState, actions: ShellActions, wall: MutableState<List<ItemEntity>>,
    screen: MutableState<Screen>, item: ItemEntity) {
    if (groupLocked(state.profiles.firstOrNull { it.id == state.profileId }, item)) {
        actions.explain("category_locked")
        return
    }
    val wanted = (wall.value.filter { it.id != item.id } + item)
    // The most panes the device can hold: a third channel joins a four-pane wall where one is granted.
    val panes = ScreenLimits.panes(4, state.television || wide, state.lowRam, state.memoryClassMb)
    if (wanted.size > panes) actions.explain("wall_limit")
    wall.value = wanted.takeLast(panes)
    screen.value = Screen.Wall
}

/** Whether the rail's [dest] stands for [current]: the detail of a series or movie counts as that list. */
internal fun destinationSelected(current: Screen, dest: Screen, detailKind: String?): Boolean = when {
    current == dest -> true
    current == Screen.Detail -> (detailKind == "series" && dest == Screen.Series) || (detailKind == "movie" && dest == Screen.Movies)
    else -> false
}

/** The UiText key of a destination's label. */
internal fun labelOf(dest: Screen): String = when (dest) {
    Screen.Detail -> "play"
    Screen.Player -> "play"
    else -> "nav_" + dest.name.lowercase()
}

/** The rail mark of a destination. */
internal fun markFor(dest: Screen): ImageVector = when (dest) {
    Screen.Live -> BrandMarks.tv
    Screen.Movies -> BrandMarks.clapper
    Screen.Series -> BrandMarks.reel
    Screen.Guide -> BrandMarks.guide
    Screen.Favorites -> BrandMarks.heart
    Screen.Recent -> BrandMarks.history
    Screen.Wall -> BrandMarks.fit
    Screen.Sources -> BrandMarks.sources
    Screen.Search -> BrandMarks.search
    Screen.Settings -> BrandMarks.settings
    Screen.License -> BrandMarks.wifi
    else -> BrandMarks.play
}

/** A profile's name, marked when it is a child profile. */
@Composable
internal fun profileTitle(profile: ProfileEntity): String =
    if (profile.isChild) "${profile.name} · ${tr("child")}" else profile.name

/** The item a recent entry stands for. */
internal fun recentItem(recent: RecentEntity): ItemEntity = ItemEntity(recent.itemId, "", recent.title, recent.url, null,
    recent.logo, null, recent.kind, season = recent.season, episode = recent.episode)

/** The rail of a television: one mark per destination. */
@Composable
internal fun IconRail(current: Screen, detailKind: String?, firstFocus: FocusRequester, onSelect: (Screen) -> Unit) {
    val items = destinations.map { it.first }
    LazyColumn(Modifier.padding(8.dp)) {
        items(items.size, IconRailItemKey({ it.name }, items), IconRailContentType(IconRailNullContentType, items)) {
            IconRailItemContent(items, current, detailKind, firstFocus, onSelect)(this, it)
        }
    }
}

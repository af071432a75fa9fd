/*
 * End-to-end screen tests. Each one launches MainActivity under Robolectric on a tall 420×2400 dp
 * screen and drives it through the Compose rule using English UiText labels. It then checks what
 * appears, or which paths the local servers were asked for. node waits for text and scrolls to it,
 * click and type act on what it finds, requested waits for a server request while advancing both
 * clocks, and pick answers the document picker with a temporary file. addPlaylist and addXtream
 * import a source through the Sources screen and wait for its success notice, so later steps start
 * from a filled library.
 */
package com.obdenix.player.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.media3.ui.PlayerView
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.test.core.app.ActivityScenario
import com.obdenix.parser.UiText
import com.obdenix.player.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubData
import stubs.StubHttp
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.StubKeyStore
import stubs.StubServers
import stubs.XtreamPanelStub
import java.text.DateFormat
import java.io.File

/** Each job from MainActivity's own screens, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h2400dp")
class UgiAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var servers: StubServers
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        // The key store stub is installed and the servers started before the activity launches, so
        // the first screen already has both.
        StubKeyStore.install()
        servers = StubServers()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun stop() {
        scenario.close()
        servers.close()
    }

    /**
     * Without arguments the key's English text is returned as it stands; with arguments,
     * UiText.format fills its placeholders.
     */
    private fun t(key: String, vararg args: Any) = if (args.isEmpty()) UiText.get("en", key) else UiText.format("en", key, *args)

    /**
     * Waits up to 15 s for a node showing [text], matched in full or as a substring, and returns
     * the first match or, with [last], the last one.
     */
    private fun node(text: String, substring: Boolean = false, last: Boolean = false): SemanticsNodeInteraction {
        val found = { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) {
            // Lazy lists compose only what shows: scroll each one to the text first.
            found() || compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.any { i ->
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText(text, substring)) }.isSuccess
            } && found()
        }
        return compose.onAllNodesWithText(text, substring).let { if (last) it.onLast() else it.onFirst() }
    }

    /**
     * Scrolling is attempted and a failure ignored, since a node outside any scrollable container
     * cannot be scrolled to; the click happens either way.
     */
    private fun click(text: String) = node(text).apply { runCatching { performScrollTo() } }.performClick()
    /**
     * Takes the last node showing [text] when the same name shows more than once.
     */
    private fun clickInList(text: String) = node(text, last = true).performClick()
    /**
     * Finds the first editable field whose text includes [label] and replaces its whole content,
     * so the same field can be filled again later.
     */
    private fun type(label: String, value: String) =
        compose.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().apply { runCatching { performScrollTo() } }
            .performTextReplacement(value)
    private fun gone(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() }

    /** Waits for [server] to be asked for [part] [times] times; the player's retries run on the shadow clock and
     *  frames on the compose clock, so both move on. */
    private fun requested(server: StubHttp, part: String, times: Int = 1) = compose.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        compose.mainClock.advanceTimeBy(250)
        server.requests.count { it.contains(part) } >= times
    }

    /** Starts MainActivity again after [change] to the device. */
    private fun relaunch(change: () -> Unit) {
        // The activity is closed before [change], so the new device settings apply from its next
        // start.
        scenario.close()
        change()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** The system Back, then the frame it leads to, as no one presses twice within a frame. */
    private fun systemBack() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /** The player's height in dp, 0 when none shows. */
    private fun playerHeightDp(): Float {
        var height = 0f
        scenario.onActivity { activity ->
            fun find(view: View): PlayerView? = view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
            // The view tree is searched depth first for the first PlayerView, and its pixel height
            // is divided by the density; for example, 1600 px at density 2 gives 800 dp.
            height = (find(activity.window.decorView)?.height ?: 0) / activity.resources.displayMetrics.density
        }
        return height
    }

    /** Puts each channel of [names] on the wall through its item menu. */
    private fun toWall(vararg names: String) = names.forEach {
        click(t("nav_live"))
        // A long click on the channel's row opens its item menu, where the wall entry is offered.
        node(it, last = true).performTouchInput { longClick() }
        click(t("wall_add"))
    }

    /** Answers the next document picker with a copy of the stand-in file [name]. */
    private fun pick(name: String, text: String = StubData.text(name, servers.files.baseUrl)!!) {
        val file = File.createTempFile("pick", name).apply { writeText(text) }
        // Waiting for idle first lets the click that opened the picker record its request before
        // nextStartedActivityForResult reads it.
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            val started = shadow.nextStartedActivityForResult
            // The recorded picker request is answered with RESULT_OK and the temporary file's URI.
            shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    private fun addPlaylist(name: String) {
        click(t("nav_sources"))
        type(t("field_name"), name)
        type(t("field_m3u"), servers.files.url("playlist.m3u"))
        click(t("action_add_m3u"))
        // Only the notice text before its first % placeholder is matched, because the count filled
        // into it varies.
        node(t("notice_imported").substringBefore('%'), substring = true)
    }

    private fun addXtream(server: String = servers.panel.baseUrl) {
        click(t("nav_sources"))
        click(t("tab_xtream"))
        type(t("field_name"), "Panel")
        type(t("field_server"), server)
        type(t("field_user"), servers.panel.username)
        type(t("field_password"), servers.panel.password)
        click(t("action_connect"))
        // The new row named Panel and the success notice both have to appear before the import
        // counts as done.
        node("Panel")
        node(t("notice_xtream_ok").substringBefore('%'), substring = true)
    }

    @Test
    fun playlistByUrlFillsLiveWithDividerHeadings() {
        addPlaylist("Home list")
        click(t("nav_live"))
        // Opening Sports must list Gamma Sports under a SPORTS heading, and no node may show the
        // run of = signs.
        click("Sports")
        node("Gamma Sports")
        node("SPORTS")
        assertTrue(compose.onAllNodesWithText("=====", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun playlistFileAndGuideFileImport() {
        click(t("nav_sources"))
        click(t("action_add_file"))
        // The picker returns the playlist file, and after its import the guide file is picked the
        // same way; the guide then shows alpha.news.
        pick("playlist.m3u")
        node(t("notice_imported").substringBefore('%'), substring = true)
        click(t("guide_import"))
        pick("guide.xml")
        click(t("nav_guide"))
        node("alpha.news", substring = true)
    }

    @Test
    fun xtreamMoviesAndSeriesWithDetail() {
        addXtream()
        click(t("nav_movies"))
        // The movie's detail must show its synopsis and year, and its favourite button then turns
        // into unfavourite.
        clickInList("Red Planet")
        node("A rescue crew races", substring = true)
        node(t("detail_year", "2019"))
        click(t("favorite"))
        node(t("unfavorite"))
        click(t("back"))
        click(t("nav_series"))
        clickInList("Night Shift")
        node(t("season_label", 2))
        // Playing the first episode must request /3011.mp4 from the panel; two system Backs then
        // leave the player and the series detail.
        click("Night Shift - S01E01 - Pilot")
        requested(servers.panel, "/3011.mp4")
        systemBack()
        systemBack()
        click(t("nav_home"))
        // Home's resume row names the series with season 1, episode 1, and playing from there
        // requests the same stream a second time.
        node("${t("resume_series")} · ${t("resume_season_episode", 1, 1)}")
        click("Night Shift - S01E01 - Pilot")
        click(t("play"))
        requested(servers.panel, "/3011.mp4", times = 2)
    }

    @Test
    fun sourcesEditRefreshDeleteAndDuplicate() {
        addPlaylist("Home list")
        // Adding the same URL again must be refused with the source-exists notice.
        type(t("field_m3u"), servers.files.url("playlist.m3u"))
        click(t("action_add_m3u"))
        node(t("notice_source_exists"))
        click(t("notice_dismiss"))
        // The source is then renamed, refreshed and removed in turn; once removal is confirmed,
        // the empty-sources text shows.
        click(t("action_edit"))
        compose.onAllNodes(hasSetTextAction() and hasText("Home list")).onLast().performTextReplacement("Renamed list")
        click(t("action_save_source"))
        node(t("notice_source_renamed"))
        node("Renamed list")
        click(t("action_refresh"))
        click(t("action_remove"))
        click(t("action_confirm"))
        node(t("empty_sources"))
    }

    @Test
    fun movedPanelConnectsAndPlaysFromItsNewAddress() = XtreamPanelStub().use { moved ->
        moved.start()
        // The second panel reports servers.panel as its new address, so after connecting through
        // it the stream must be requested from servers.panel.
        moved.movedTo = servers.panel.baseUrl
        addXtream(moved.baseUrl)
        click(t("nav_live"))
        // The first click on a channel plays it as a preview and the second opens it, as
        // livePreviewPlaysZapsUpAndGoesFullscreen shows.
        clickInList("Alpha News")
        clickInList("Alpha News")
        requested(servers.panel, "/live/")
    }

    @Test
    fun xtreamRowShowsItsAccountAndTheSamePanelIsRefused() {
        addXtream()
        // The row shows the account status, plus the expiry date in the device's short date
        // format.
        node("${t("account_active")} · ${t("account_expires", DateFormat.getDateInstance(DateFormat.SHORT).format(1893456000000L))}")
        node(t("source_synced").substringBefore('%'), substring = true)
        // The same panel written in upper case and with /player_api.php appended must still count
        // as an existing source.
        type(t("field_server"), servers.panel.baseUrl.uppercase() + "/player_api.php")
        click(t("action_connect"))
        node(t("notice_source_exists"))
    }

    @Test
    fun livePreviewPlaysZapsUpAndGoesFullscreen() {
        addPlaylist("Home list")
        click(t("nav_live"))
        clickInList("Alpha News")
        // The preview requests Alpha's stream, channel_up moves on to Beta's, and clicking Beta
        // News again brings up the picture-in-picture action.
        requested(servers.files, "/media/live/alpha.ts")
        click(t("channel_up"))
        requested(servers.files, "/media/live/beta.ts")
        clickInList("Beta News")
        node(t("action_pip"))
    }

    @Test
    fun liveArchiveButtonOpensTheGuide() {
        addPlaylist("Home list")
        click(t("nav_live"))
        clickInList("Beta News")
        // The archive tile leads to the guide screen, recognised by its import button.
        click(t("tile_archive"))
        node(t("guide_import"))
    }

    @Test
    fun favoritesFromItemMenuAndSearch() {
        addPlaylist("Home list")
        click(t("nav_search"))
        // Search finds the channel by a lower-case part of its name, and its item menu then adds
        // it to the favourites screen, which also shows Kids.
        type(t("search_hint"), "echo")
        node("Echo Kids")
        click(t("nav_live"))
        node("Echo Kids").performTouchInput { longClick() }
        click(t("favorite"))
        click(t("nav_favorites"))
        node("Kids")
        node(t("unfavorite"))
        click(t("unfavorite"))
        node(t("empty_favorites"))
    }

    @Test
    fun profileWithPinAndLockedGroupRefusesPlayback() {
        addPlaylist("Home list")
        click(t("nav_settings"))
        type(t("field_profile"), "Kid")
        type(t("field_pin"), "1234")
        type(t("field_locked"), "News")
        click(t("field_child"))
        click(t("action_add_profile"))
        node("Kid · ${t("child")}")
        // Two use buttons are expected; index 1 is taken as Kid's.
        compose.onAllNodesWithText(t("profile_use")).fetchSemanticsNodes().let { assertEquals(2, it.size) }
        compose.onAllNodesWithText(t("profile_use"))[1].performScrollTo().performClick()
        compose.onAllNodes(hasSetTextAction() and hasText(t("field_pin"))).onFirst().performScrollTo().performTextInput("9999")
        click(t("action_unlock"))
        // A wrong PIN gives the bad-PIN notice, and the right one makes Kid the active profile.
        node(t("notice_pin_bad"))
        click(t("notice_dismiss"))
        compose.onAllNodes(hasSetTextAction() and hasText(t("field_pin"))).onFirst().performScrollTo().performTextInput("1234")
        click(t("action_unlock"))
        node(t("profile_active"))
        click(t("nav_live"))
        clickInList("Alpha News")
        clickInList("Alpha News")
        // News is locked for Kid, so opening Alpha News or putting it on the wall shows the
        // locked-category notice.
        node(t("category_locked"))
        click(t("notice_dismiss"))
        toWall("Alpha News")
        node(t("category_locked"))
        click(t("nav_settings"))
        // Unlocked once, the profile is used again without its PIN.
        compose.onAllNodesWithText(t("profile_use"))[0].performScrollTo().performClick()
        compose.onAllNodesWithText(t("profile_use"))[1].performScrollTo().performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText(t("action_unlock")).fetchSemanticsNodes().isEmpty())
        click(t("action_delete_profile"))
        click(t("action_confirm"))
        node(t("notice_profile_removed"))
    }

    @Test
    fun settingsClearAndLicenceRefused() {
        click(t("nav_settings"))
        // Each clear action needs confirming and answers with a notice keyed by the same word;
        // history, for example, gives notice_history_cleared.
        for (what in listOf("history", "resume", "favorites", "cache")) {
            click(t("action_clear_$what"))
            click(t("action_confirm"))
            node(t("notice_${what}_cleared"))
        }
        click(t("sync"))
        // Sync is refused until a licence has been activated.
        node(t("sync_needs_activation"))
        click(t("nav_license"))
        node(t("license_install"), substring = true)
        type(t("field_license_server"), servers.license.baseUrl)
        click(t("action_save_server"))
        node(t("notice_server_saved"))
        click(t("action_activate"))
        // The first activate obtains one code from the licence server, and that code must show on
        // screen while the activate button stays.
        compose.waitUntil(15_000) { servers.license.codes.isNotEmpty() }
        node(servers.license.codes.keys.single())
        compose.onNodeWithContentDescription(t("action_activate")).assertExists()
        // A second activate ends in the generic notice, and the activate button disappears.
        click(t("action_activate"))
        node(t("notice_generic"))
        compose.onNodeWithContentDescription(t("action_activate")).assertDoesNotExist()
        // After 5.5 s, exactly one code has been issued and the server has been polled once.
        Thread.sleep(5_500)
        assertEquals(listOf(1, 1), listOf(servers.license.codes.size, servers.license.requests.count { "/poll" in it }))
    }

    @Test
    fun movieStartsAndItsResumeIsKept() {
        addPlaylist("Home list")
        click(t("nav_movies"))
        clickInList("Red Planet (2019)")
        click(t("play"))
        requested(servers.files, "/media/movie/red-planet.mp4")
        // In full screen the player is over 1000 dp tall on this 2400 dp screen. Back shrinks it
        // to an inline height of 300 dp or less, another removes it, and a third returns to Home
        // without finishing the activity.
        compose.waitUntil(15_000) { playerHeightDp() > 1000 }
        click(t("resize_fit"))
        node(t("resize_fill"))
        systemBack()
        compose.waitUntil(15_000) { playerHeightDp() in 1f..300f }
        systemBack()
        compose.waitUntil(15_000) { playerHeightDp() == 0f }
        node(t("play"))
        systemBack()
        node(t("section_continue"))
        node("Red Planet (2019)")
        scenario.onActivity { assertFalse(it.isFinishing) }
        click(t("nav_recent"))
        clickInList("Red Planet (2019)")
        click(t("play"))
        click(t("back"))
        click(t("nav_recent"))
        // Removing the recent entry leaves the recent list empty.
        click(t("action_remove_recent"))
        node(t("empty_recent"))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun demoImportAndDigitDialling() {
        click(t("nav_sources"))
        click(t("action_demo"))
        click(t("action_add_file"))
        // One category of 400 channels: a page loads 80, and the number's lookup outlasts a frame.
        pick("many.m3u", "#EXTM3U\n" + (1..400).joinToString("") {
            "#EXTINF:-1 group-title=\"Many\",Ch %03d\n${servers.files.baseUrl}/media/live/c$it.ts\n".format(it)
        })
        click(t("nav_live"))
        clickInList("Ch 001")
        requested(servers.files, "/media/live/c1.ts")
        // Pressing 8 and then 4 dials channel 84, beyond the first page of 80, so its stream must
        // still be found and requested.
        compose.onRoot().performKeyInput { pressKey(Key.Eight); pressKey(Key.Four) }
        requested(servers.files, "/media/live/c84.ts")
    }

    @Test
    fun televisionShowsTheRail() {
        // Reporting the leanback feature makes the app start with its television rail.
        relaunch { shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true) }
        // The live entry starts out with its label as a content description; after the click the
        // label shows as text, and no node carries that description.
        compose.onNodeWithContentDescription(t("nav_live")).performClick()
        node(t("nav_live"))
        compose.onNodeWithContentDescription(t("nav_live")).assertDoesNotExist()
    }

    @Test
    fun http404FallsBackToTheOtherFormat() {
        addXtream()
        click(t("nav_live"))
        clickInList("Delta Sports 2")
        clickInList("Delta Sports 2")
        // Delta Sports 2's HLS request fails, so /104.ts must be requested, with /104.m3u8 asked
        // for first.
        requested(servers.panel, "/104.ts")
        assertTrue(servers.panel.requests.any { it.contains("/104.m3u8") })
    }

    @Test
    fun accountLimitShowsMaskedDiagnosticAndConnections() {
        addXtream()
        // With two connections already in use, the panel refuses the stream with 403. The screen
        // shows that code and, when the channel is opened again, 2 of 2 connections.
        servers.panel.activeConnections = 2
        click(t("nav_live"))
        clickInList("Alpha News")
        requested(servers.panel, "/101.ts")
        node(t("playback_account", 403))
        clickInList("Alpha News")
        node(t("playback_connections", 2, 2))
        click(t("playback_copy"))
        val copied = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            .getItemAt(0).text.toString()
        // The copied diagnostic must include the URL line but not the panel password.
        assertTrue(copied, t("playback_diag_url").substringBefore('%') in copied && servers.panel.password !in copied)
        val tries = servers.panel.requests.count { "/101.ts" in it }
        click(t("playback_retry"))
        // Retry must lead to at least one more request for the stream than had been made before
        // it.
        requested(servers.panel, "/101.ts", times = tries + 1)
    }

    @Test
    fun wallHoldsFourChannelsOnAStrongDeviceAndTwoOnALowRamOne() {
        val device = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
        // A 256 MB memory class lets the wall hold all four channels.
        relaunch { device.setMemoryClass(256) }
        addPlaylist("Home list")
        val channels = arrayOf("Alpha News", "Beta News", "Gamma Sports", "Delta Sports 2")
        toWall(*channels)
        channels.forEach { node(it) }
        relaunch { device.setIsLowRamDevice(true) }
        // On a low-RAM device, adding three channels brings the limit notice; Gamma Sports, added
        // last, shows, and Alpha News, added first, shows nowhere.
        toWall(*channels.copyOf(3).requireNoNulls())
        node(t("wall_limit"))
        node("Gamma Sports")
        assertTrue(compose.onAllNodesWithText("Alpha News").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun catchupReplaysThePastProgrammeFromTheArchive() {
        addXtream()
        click(t("guide_import"))
        pick("guide.xml")
        click(t("nav_guide"))
        // Replay on a past programme in the imported guide must request the archive through the
        // panel's timeshift path.
        click("Replay")
        requested(servers.panel, "/timeshift/")
    }
}

package com.obdenix.player

import android.net.Uri
import com.obdenix.player.ui.ShellState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.StubData
import stubs.StubKeyStore
import stubs.StubServers
import java.io.File

/** Each action called through the model as the screens call it, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class UgiModelTest {
    private lateinit var servers: StubServers
    private lateinit var model: UgiModel

    @Before
    fun start() {
        StubKeyStore.install()
        servers = StubServers()
        model = UgiModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = servers.close()

    /** Runs the main looper until [done] holds for the state, or fails after 15 s. */
    private fun await(done: (ShellState) -> Boolean): ShellState {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            val state = model.state.value
            if (done(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: ${model.state.value.notice} ${model.state.value.sources}")
    }

    private fun noticed(key: String): ShellState {
        val state = await { it.notice?.key == key }
        model.actions.clearNotice()
        await { it.notice == null }
        return state
    }

    private fun file(name: String): Uri = Uri.fromFile(File.createTempFile("stub", name).apply {
        writeText(StubData.text(name, servers.files.baseUrl)!!)
    })

    @Test
    fun playlistSourcesImportEditRefreshAndDelete() {
        val actions = model.actions
        val url = servers.files.url("playlist.m3u")
        actions.downloadM3u(url, "Files")
        noticed("notice_imported")
        val imported = await { it.sources.size == 1 }.sources.single()
        assertTrue(await { it.items.isNotEmpty() }.items.any { it.name == "Beta News" })
        actions.downloadM3u(" $url ", "Again")
        assertEquals(1, noticed("notice_source_exists").sources.size)
        assertEquals(url, actions.sourceDraft(imported.id).playlistUrl)

        actions.editSource(imported.id, "Renamed", "", "", "", "")
        noticed("notice_source_renamed")
        actions.refreshSource(imported.id)
        noticed("notice_imported")
        assertEquals("Renamed", await { it.sources.single().name == "Renamed" }.sources.single().name)

        actions.importUri(file("playlist.m3u"))
        noticed("notice_imported")
        actions.importGuide(file("guide.xml"))
        noticed("notice_guide_stored")
        await { s -> s.guide.any { it.tvgId == "beta.news" } }

        actions.deleteSource(imported.id)
        await { s -> s.sources.none { it.id == imported.id } && s.items.none { it.sourceId == imported.id } }
    }

    @Test
    fun badPlaylistsAreRefused() {
        model.actions.downloadM3u(servers.files.url("guide.xml"), "")
        noticed("notice_empty_playlist")
        model.actions.downloadM3u(servers.files.url("missing.m3u"), "")
        noticed("notice_source_http_code")
        model.actions.downloadM3u("ftp://localhost/list.m3u", "")
        assertTrue(noticed("notice_playlist_url").sources.isEmpty())
    }

    @Test
    fun xtreamImportRefusesWrongLoginAndDuplicates() = runBlocking {
        val panel = servers.panel
        model.actions.importXtream("Panel", panel.baseUrl, panel.username, "wrong")
        assertTrue(noticed("notice_source_auth").sources.isEmpty())
        model.actions.importXtream("Panel", panel.baseUrl, panel.username, panel.password)
        noticed("notice_xtream_ok")
        val source = await { it.sources.size == 1 }.sources.single()
        assertEquals("xtream", source.kind)
        model.actions.importXtream("Twice", panel.baseUrl + "/", panel.username, panel.password)
        assertEquals(1, noticed("notice_source_exists").sources.size)

        val state = await { s -> s.items.any { it.kind == "series" } }
        val movie = state.items.first { it.kind == "movie" }
        model.actions.loadFacts(movie)
        assertNotNull(await { it.factsItemId == movie.id }.facts)
        model.actions.loadEpisodes(state.items.first { it.kind == "series" })
        assertTrue(await { it.episodes.isNotEmpty() }.episodes.all { it.kind == "series" })
        assertNotNull(model.actions.accountConnections(source.id))
    }

    @Test
    fun favouritesRecentsAndClears() {
        val actions = model.actions
        actions.importDemo()
        noticed("notice_demo")
        assertEquals("demo", await { it.sources.isNotEmpty() }.sources.single().kind)
        actions.downloadM3u(servers.files.url("playlist.m3u"), "")
        noticed("notice_imported")
        val item = await { it.items.isNotEmpty() }.items.first()
        actions.toggleFavorite(item)
        assertEquals(listOf(item.id), await { it.favorites.isNotEmpty() }.favorites.map { it.id })
        actions.toggleFavorite(item)
        await { it.favoriteIds.isEmpty() }

        actions.remember(item, 5_000, 60_000)
        assertEquals(5_000L, await { it.recents.isNotEmpty() }.recents.single().positionMs)
        actions.clearResume()
        noticed("notice_resume_cleared")
        await { it.recents.single().positionMs == 0L }
        actions.forgetRecent(item.id)
        await { it.recents.isEmpty() }
        actions.remember(item, 1, 2)
        await { it.recents.isNotEmpty() }
        actions.clearHistory()
        noticed("notice_history_cleared")
        await { it.recents.isEmpty() }
        actions.toggleFavorite(item)
        await { it.favoriteIds.isNotEmpty() }
        actions.clearFavorites()
        noticed("notice_favorites_cleared")
        await { it.favoriteIds.isEmpty() && it.favorites.isEmpty() }
        actions.clearDeviceCache()
        noticed("notice_cache_cleared")
    }

    @Test
    fun profilesKeepPinsAndLockedGroups() {
        val actions = model.actions
        actions.saveProfile("Kid", true, "0427", "News")
        val kid = await { s -> s.profiles.any { it.name == "Kid" } }.profiles.first { it.name == "Kid" }
        assertTrue(kid.isChild)
        assertFalse(actions.checkPin(kid, "1111"))
        noticed("notice_pin_bad")
        assertTrue(actions.checkPin(kid, "0427"))

        actions.downloadM3u(servers.files.url("playlist.m3u"), "")
        noticed("notice_imported")
        actions.useProfile(kid.id)
        val state = await { s -> s.items.isNotEmpty() }
        assertTrue(state.items.filter { it.groupName == "News" }.all(model::locked))
        assertFalse(state.items.filter { it.groupName == "Sports" }.any(model::locked))
        actions.deleteProfile(kid.id)
        noticed("notice_profile_removed")
        await { s -> s.profiles.none { it.id == kid.id } }
        assertEquals("home", model.activeProfileId.value)
    }

    @Test
    fun activationIsRefusedAndTheLicenceStaysInactive() {
        val actions = model.actions
        actions.setApiBase(servers.license.baseUrl + "/")
        assertTrue(noticed("notice_server_saved").apiBase.startsWith(servers.license.baseUrl))
        actions.startActivation()
        val waiting = await { it.activationCode != null }
        assertNotNull(waiting.qr)
        assertTrue(servers.license.requests.any { it.startsWith("POST") })
        actions.syncProfiles()
        assertTrue(noticed("sync_needs_activation").license.key != "license_active")
    }
}

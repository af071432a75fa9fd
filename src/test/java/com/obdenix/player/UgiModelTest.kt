/*
 * Calls UgiModel's actions directly against the local servers and checks the notice that each bad
 * source produces. Because the work behind an action does not finish within the call, await runs
 * the main looper and polls model.state. noticed then clears each notice and waits until it is
 * gone, so the next action's notice cannot be confused with the previous one.
 */
package com.obdenix.player

import com.obdenix.player.ui.ShellState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.StubKeyStore
import stubs.StubServers

/** The model's refusals of bad sources, which no screen test reaches, against the stand-ins. */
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
            // Running the main looper lets tasks queued there update the state before it is read;
            // the 20 ms sleep leaves time for work running on other threads.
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

    @Test
    fun badPlaylistsAreRefused() {
        // A guide file fetched as a playlist yields no entries, a missing file answers with an
        // HTTP error code, and an ftp address is refused; after all three, no source exists.
        model.actions.downloadM3u(servers.files.url("guide.xml"), "")
        noticed("notice_empty_playlist")
        model.actions.downloadM3u(servers.files.url("missing.m3u"), "")
        noticed("notice_source_http_code")
        model.actions.downloadM3u("ftp://localhost/list.m3u", "")
        assertTrue(noticed("notice_playlist_url").sources.isEmpty())
    }

    @Test
    fun xtreamImportRefusesAWrongLogin() {
        val panel = servers.panel
        // The right panel and user with a wrong password must give the auth notice and store no
        // source.
        model.actions.importXtream("Panel", panel.baseUrl, panel.username, "wrong")
        assertTrue(noticed("notice_source_auth").sources.isEmpty())
    }
}

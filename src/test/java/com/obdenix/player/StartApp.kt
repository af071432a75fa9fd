/*
 * Launches MainActivity under Robolectric with the local test servers running, then prints their
 * addresses and the home screen's semantics tree. The key store stub is installed before the
 * servers and the activity start.
 */
package com.obdenix.player

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.obdenix.parser.UiText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubKeyStore
import stubs.StubServers

/**
 * The README's start command: the stand-ins on localhost, MainActivity launched under Robolectric,
 * and what its home screen shows, printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        StubKeyStore.install()
        StubServers().use { servers ->
            println("stand-ins: panel ${servers.panel.baseUrl}, files ${servers.files.baseUrl}, licence ${servers.license.baseUrl}")
            // The home screen counts as shown once the English "continue" heading exists; both use
            // blocks close the activity and the servers even if that check fails.
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.onNodeWithText(UiText.get("en", "section_continue")).assertExists()
                println(compose.onRoot().printToString(maxDepth = 20))
            }
        }
    }
}

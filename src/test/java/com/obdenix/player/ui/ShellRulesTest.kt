package com.obdenix.player.ui

import androidx.compose.runtime.mutableStateOf
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The shell's rules for opening items and filling the wall. */
class ShellRulesTest {
    private val explained = mutableListOf<String>()
    private val actions = ShellActions(explain = { explained += it })
    private fun item(id: String, kind: String, group: String? = "News") = ItemEntity(id, "s", id, "http://h/$id", group, null, null, kind)

    @Test
    fun openShowsDetailOrPlaysAndALockedCategoryRefuses() {
        val profile = ProfileEntity("kid", "Kid", true, null, null, lockedGroups = " Sports , News")
        val screen = mutableStateOf(Screen.Movies)
        val origin = mutableStateOf<Screen?>(null)
        val detail = mutableStateOf<ItemEntity?>(null)
        val playing = mutableStateOf<ItemEntity?>(null)
        shellOpen(profile, actions, mutableStateOf(emptySet()), screen, detail, playing, origin, item("m", "movie", "Drama"))
        assertEquals(Screen.Detail to Screen.Movies, screen.value to origin.value)
        shellOpen(profile, actions, mutableStateOf(emptySet()), screen, detail, playing, origin, item("a", "live"))
        assertEquals(listOf("category_locked"), explained)
        assertNull(playing.value)
        shellOpen(profile, actions, mutableStateOf(emptySet()), screen, detail, playing, origin, item("k", "live", "Kids"))
        assertEquals(Screen.Player to "k", screen.value to playing.value?.id)
    }

    @Test
    fun theWallKeepsWhatTheDeviceCanHold() {
        val wall = mutableStateOf(listOf<ItemEntity>())
        val screen = mutableStateOf(Screen.Live)
        val weak = ShellState(lowRam = true)
        listOf("a", "b", "a", "c").forEach { shellAddWall(false, weak, actions, wall, screen, item(it, "live")) }
        assertEquals(listOf("a", "c"), wall.value.map { it.id })
        assertEquals(listOf("wall_limit"), explained)
        assertEquals(Screen.Wall, screen.value)
    }
}

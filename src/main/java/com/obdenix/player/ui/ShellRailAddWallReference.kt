/*
 * Binds shellAddWall to a fixed width flag, the shell state, the actions, the wall list and the
 * screen, and exposes it as an item callback.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.player.data.ItemEntity

/** A "join the multi-view wall" callback. */
internal class ShellRailAddWallReference(
    private val wide: Boolean,
    private val state: ShellState,
    private val actions: ShellActions,
    private val wall: MutableState<List<ItemEntity>>,
    private val screen: MutableState<Screen>,
) : (ItemEntity) -> Unit {
    /**
     * All captured values are passed by position, with the picked item last.
     */
    override fun invoke(item: ItemEntity) =
        shellAddWall(wide, state, actions, wall, screen, item)
}

/*
 * Wraps shellAddWall as an item callback that captures the wide flag, the shell state, the
 * actions, the wall list state and the screen state.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.player.data.ItemEntity

/** A "join the multi-view wall" callback. */
internal class ShellAddWallReference(
    private val wide: Boolean,
    private val state: ShellState,
    private val actions: ShellActions,
    private val wall: MutableState<List<ItemEntity>>,
    private val screen: MutableState<Screen>,
) : (ItemEntity) -> Unit {
    /**
     * Each call forwards the captured values and the picked item unchanged; wide stays fixed from
     * construction.
     */
    override fun invoke(item: ItemEntity) =
        shellAddWall(
            wide, state, actions, wall, screen, item
        )
}

/*
 * Binds shellOpen to one profile, one ShellActions and five shared states, so that opening an item
 * can be passed around as a single-argument function.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity

/** Open-item callback for the shell. */
internal class ShellRailOpenReference(
    private val profile: ProfileEntity,
    private val actions: ShellActions,
    private val unlocked: MutableState<Set<String>>,
    private val screen:  MutableState<Screen>,
    private val detail:  MutableState<ItemEntity?>,
    private val playing: MutableState<ItemEntity?>,
    private val origin:  MutableState<Screen?>,
) : (ItemEntity) -> Unit {
    /**
     * The arguments are positional, so their order must match shellOpen's parameters, with the
     * item passed last.
     */
    override fun invoke(item: ItemEntity) =
        shellOpen(profile, actions, unlocked, screen, detail, playing, origin, item)
}

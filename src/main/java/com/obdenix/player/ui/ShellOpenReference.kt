/*
 * Wraps shellOpen as an item callback: the profile, the actions and five shared states are
 * captured once, and each invoke forwards them with the chosen item.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity

/** Open-item callback for the shell. */
internal class ShellOpenReference(
    private val profile: ProfileEntity,
    private val actions: ShellActions,
    private val unlocked: MutableState<Set<String>>,
    private val screen: MutableState<Screen>,
    private val detail: MutableState<ItemEntity?>,
    private val playing: MutableState<ItemEntity?>,
    private val origin: MutableState<Screen?>,
) : (ItemEntity) -> Unit {
    /**
     * Nothing is computed here, so any change shellOpen makes to these states is seen by every
     * composable reading them.
     */
    override fun invoke(item: ItemEntity) =
        shellOpen(
            profile, actions, unlocked, screen, detail, playing,
            origin, item
        )
}

/*
 * A no-argument callback that runs modalPrimaryAction with its captured shell state, item, result
 * handler, actions and coroutine scope.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.CoroutineScope

class ItemMenuPlayAction(
    val state: ShellState,
    val item: ItemEntity,
    val onResult: (String) -> Unit,
    val actions: ShellActions,
    val scope: CoroutineScope,
) : () -> Any? {
    override fun invoke(): Any? = modalPrimaryAction(state, item, onResult, actions, scope)
}

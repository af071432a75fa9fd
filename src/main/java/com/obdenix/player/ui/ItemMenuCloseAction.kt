/*
 * Mirrors ItemMenuPlayAction with the same five captured values, but calls
 * modalSecondaryAction instead of modalPrimaryAction.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.CoroutineScope

class ItemMenuCloseAction(
    val state: ShellState,
    val item: ItemEntity,
    val onResult: (String) -> Unit,
    val actions: ShellActions,
    val scope: CoroutineScope,
) : () -> Any? {
    override fun invoke(): Any? = modalSecondaryAction(state, item, onResult, actions, scope)
}

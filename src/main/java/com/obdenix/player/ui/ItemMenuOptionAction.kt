/*
 * An (Int) callback that binds a wallEnabled flag, shell state, an item, a result handler, actions
 * and a coroutine scope, and passes them with the chosen option to onModalOptionSelected.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.CoroutineScope

class ItemMenuOptionAction(
    val wallEnabled: Boolean,
    val state: ShellState,
    val item: ItemEntity,
    val onResult: (String) -> Unit,
    val actions: ShellActions,
    val scope: CoroutineScope,
) : (Int) -> Any? {
    override fun invoke(option: Int): Any? =
        onModalOptionSelected(wallEnabled, state, item, onResult, actions, scope, option)
}

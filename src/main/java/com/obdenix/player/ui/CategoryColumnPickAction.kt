/*
 * A click callback that reports its single captured category name to onPick.
 */
package com.obdenix.player.ui

internal class CategoryColumnPickAction(
    internal val onPick: (String) -> Unit,
    internal val name: String,
) : () -> Unit {
    override fun invoke() {
        onPick(name)
    }
}

/*
 * Click handler that passes its fixed Screen destination to the onSelect callback.
 */
package com.obdenix.player.ui

internal class IconRailSelectAction(
    private val onSelect: (Screen) -> Unit,
    private val dest: Screen,
) : () -> Unit {
    override fun invoke() = onSelect(dest)
}

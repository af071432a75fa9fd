/*
 * Maps an index in the Screen list to its key using the supplied function.
 */
package com.obdenix.player.ui

class IconRailItemKey(
    private val key: (Screen) -> Any,
    private val items: List<Screen>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}

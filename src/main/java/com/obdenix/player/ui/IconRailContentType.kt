/*
 * Maps an index in the Screen list to its content type using the supplied function.
 */
package com.obdenix.player.ui

class IconRailContentType(
    private val contentType: (Screen) -> Any?,
    private val items: List<Screen>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}

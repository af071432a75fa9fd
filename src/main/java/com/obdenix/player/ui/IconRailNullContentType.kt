/*
 * Content-type lambda for the icon rail that returns null for any item.
 */
package com.obdenix.player.ui

object IconRailNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

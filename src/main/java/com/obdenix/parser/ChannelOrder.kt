/*
 * Moves through a list by a signed offset, so index 3 with delta -1 gives the item at 2; a
 * negative index gives null.
 */
package com.obdenix.parser

/** Picks the item a directional step lands on, and `null` when the step is
 *  zero or leaves the list; it never wraps. */

object ChannelOrder {
    fun <T> step(items: List<T>, index: Int, delta: Int): T? {
        if (delta == 0 || index < 0) return null
        return items.getOrNull(index + delta)
    }
}

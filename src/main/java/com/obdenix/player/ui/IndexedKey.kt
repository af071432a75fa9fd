/*
 * Turns a per-item key function into an index-to-key lookup over items.
 */
package com.obdenix.player.ui

internal class IndexedKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}

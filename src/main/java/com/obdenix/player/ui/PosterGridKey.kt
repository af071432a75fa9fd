/*
 * Adapts an item-based key function to the index-based form that a lazy grid takes.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity

/** Maps a grid index to the caller's key for the item at that index. */
class PosterGridKey(private val key: (ItemEntity) -> Any, private val items: List<ItemEntity>) : (Int) -> Any {
    /**
     * The index must lie within items.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}

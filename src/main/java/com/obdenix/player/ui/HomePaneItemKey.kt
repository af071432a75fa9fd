/*
 * Looks up the recent entry at the given index and returns the supplied key function's result for
 * it; an index outside items throws.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.RecentEntity

/** Maps an index in [HomePane]'s recent row to its item's key. */
class HomePaneItemKey(
    private val key: (RecentEntity) -> Any,
    private val items: List<RecentEntity>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}

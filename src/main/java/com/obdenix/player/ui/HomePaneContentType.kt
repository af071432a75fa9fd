/*
 * Looks up the recent entry at the given index and returns the supplied contentType function's
 * result for it, which may be null.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.RecentEntity

/** Maps an index in [HomePane]'s recent row to its item's content type. */
class HomePaneContentType(
    private val contentType: (RecentEntity) -> Any?,
    private val items: List<RecentEntity>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}

/*
 * Called with each observed list index; calls loadMore near the end, but never for lists under 80
 * items.
 */
package com.obdenix.player.ui

import com.obdenix.player.CatalogWindow
import kotlinx.coroutines.flow.FlowCollector

/** Requests more items once the observed index nears the end of a list of at least 80 items. */
internal class LoadMoreCollector(
    private val count: Int,
    private val loadMore: () -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (count < CatalogWindow.PAGE) return
        // For count 100, indices 94 and up call loadMore, once per such emission.
        if (value >= count - 6) loadMore()
    }
}

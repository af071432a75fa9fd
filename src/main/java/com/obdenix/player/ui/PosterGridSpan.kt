/*
 * Adapts an item-based span lambda with a receiver to the grid's index-based span function.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.obdenix.player.data.ItemEntity

/** Maps a grid index to the caller's span for the item at that index. */
class PosterGridSpan(private val span: LazyGridItemSpanScope.(ItemEntity) -> GridItemSpan, private val items: List<ItemEntity>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed as the receiver, so the caller's lambda runs inside it. The index must
     * lie within items.
     */
    override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}

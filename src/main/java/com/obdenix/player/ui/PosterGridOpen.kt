/*
 * A click handler that opens one fixed grid item through the given callback.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity

class PosterGridOpen(private val open: (ItemEntity) -> Unit, private val item: ItemEntity) : Function0<Unit> {
    override fun invoke() = open(item)
}

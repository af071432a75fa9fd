/*
 * A click handler that passes one fixed item to the given addWall callback.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity

class PosterLibraryAddWall(private val addWall: (ItemEntity) -> Unit, private val item: ItemEntity) : Function0<Unit> {
    override fun invoke() = addWall(item)
}

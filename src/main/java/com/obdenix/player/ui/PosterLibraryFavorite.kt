/*
 * A click handler that calls actions.toggleFavorite for one fixed item.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity

class PosterLibraryFavorite(private val actions: ShellActions, private val item: ItemEntity) : Function0<Unit> {
    override fun invoke() = actions.toggleFavorite(item)
}

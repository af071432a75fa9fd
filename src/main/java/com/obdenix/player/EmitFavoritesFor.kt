/*
 * Re-emits the favorites flow for profileId.
 */
package com.obdenix.player

import com.obdenix.player.data.ItemEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<List<ItemEntity>>.emitFavoritesFor(model: UgiModel, profileId: String) {
    emitAll(model.dao.observeFavorites(profileId))
}

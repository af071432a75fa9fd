/*
 * Re-emits the favorites flow for profile id profileId, which must be a String.
 */
package com.obdenix.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.emitFavoritesFor(model: UgiModel, profileId: Any?) {
    emitAll(model.dao.observeFavorites(profileId as String))
}

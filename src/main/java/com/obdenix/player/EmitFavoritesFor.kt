/*
 * Re-emits the favorites flow for profile id v, which must be a String.
 */
package com.obdenix.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.emitFavoritesFor(model: UgiModel, v: Any?) {
    emitAll(model.dao.observeFavorites(v as String))
}

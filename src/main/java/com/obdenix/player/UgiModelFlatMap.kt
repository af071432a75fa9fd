/*
 * Forwards every value of the DAO's per-profile favorite-id or recents flow into the caller's
 * collector; emitAll suspends until that flow completes or collection is cancelled.
 */
package com.obdenix.player

import com.obdenix.player.data.RecentEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** flatMapLatest yardımcıları: profil kimliğine göre DAO akışını yayar. */
internal suspend fun UgiModel.emitFavoriteIds(flowCollector: FlowCollector<List<String>>, profileId: String) =
    flowCollector.emitAll(dao.observeFavoriteIds(profileId))

internal suspend fun UgiModel.emitRecents(flowCollector: FlowCollector<List<RecentEntity>>, profileId: String) =
    flowCollector.emitAll(dao.observeRecents(profileId))

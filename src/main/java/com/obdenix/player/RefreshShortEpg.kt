/*
 * Fetches a short programme guide for a stream with no stored programmes, using saved credentials,
 * and stores it under the item's EPG id.
 */
package com.obdenix.player

import com.obdenix.parser.StreamIds
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProgrammeEntity

suspend fun refreshShortEpg(model: UgiModel, item: ItemEntity) {
    val streamId = StreamIds.fromPlaybackUrl(item.url) ?: return
    val epgId = epgId(item) ?: return
    val dao = model.dao
    if (dao.programmesFor(epgId).isNotEmpty()) return
    // Only one short-EPG attempt per source and stream
    if (!model.epgTried.add("${item.sourceId}:$streamId")) return
    val secret = model.credentials.secret("xtream:" + item.sourceId) ?: return
    // The secret holds three newline-separated fields passed in order to shortEpg; fewer than
    // three aborts.
    val parts = secret.split('\n', limit = 3)
    if (parts.size < 3) return
    val programmes = try {
        model.xtream.shortEpg(parts[0], parts[1], parts[2], streamId)
    } catch (e: Exception) {
        return
    }
    if (programmes.isEmpty()) return
    dao.insertProgrammes(programmes.map {
        ProgrammeEntity(tvgId = epgId, title = it.title,
            startMs = it.start.toEpochMilli(), stopMs = it.stop.toEpochMilli(),
            description = it.description)
    })
}

/** The id a channel's programmes are stored and looked up under. */
internal fun epgId(item: ItemEntity): String? =
    // Falls back to a built id when tvgId is null or blank, e.g. stream 42 gives xc:42.
    item.tvgId.takeUnless { it.isNullOrBlank() } ?: StreamIds.fromPlaybackUrl(item.url)?.let { "xc:$it" }

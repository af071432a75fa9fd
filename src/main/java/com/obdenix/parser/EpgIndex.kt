/*
 * Answers live-guide queries over an in-memory programme list: forChannel narrows by channel and
 * sorts by start, and nowNext relies on that ordering to pick the airing programme and the one
 * after it.
 */
package com.obdenix.parser

import java.time.Instant

/**
 * Pure EPG lookups backing the live guide. Everything here is a deterministic
 * filter with no Android dependency.
 */
object EpgIndex {

    /** Programmes for one channel (matched case-insensitively by `channelId`), in start order. */
    fun forChannel(channelId: String, programmes: List<Programme>): List<Programme> =
        if (channelId.isBlank()) emptyList()
        else programmes
            .filter { it.channel.equals(channelId, ignoreCase = true) }
            .sortedBy { it.start }

    /**
     * The programme on air `now`, and the next one up (the first starting at or
     * after the current one's stop, or at or after `now` when nothing is on air).
     * Either may be null when the EPG has a gap or nothing after.
     */
    fun nowNext(channelId: String, programmes: List<Programme>, now: Instant): Pair<Programme?, Programme?> {
        val ordered = forChannel(channelId, programmes)
        // A programme airs when start <= now < stop; on overlaps lastOrNull keeps the latest
        // start, so at 10:45 a 10:30–11:30 slot beats a 10:00–11:00 one.
        val current = ordered.lastOrNull { !it.start.isAfter(now) && it.stop.isAfter(now) }
        // A programme starting exactly at the current stop qualifies as next.
        val next = ordered.firstOrNull { !it.start.isBefore(current?.stop ?: now) }
        return current to next
    }
}

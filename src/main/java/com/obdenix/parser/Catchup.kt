/*
 * Produces catch-up playback URLs for live items. A non-blank catchupSource template wins and has
 * its placeholders filled with epoch seconds, offset and a UTC stamp; otherwise an Xtream-style
 * live URL is rewritten into a timeshift path. available shares the mode set and URL pattern with
 * url.
 */
package com.obdenix.parser

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Builds catch-up URLs from a source template or an Xtream timeshift path. */

object Catchup {
    const val UNSUPPORTED = "This source does not offer catch-up for this title."

    private val modes = setOf("default", "append", "shift", "xc", "1", "fs")
    /**
     * Captures host, username, password and numeric stream id from a live .m3u8 URL; other URLs
     * cannot be timeshifted.
     */
    private val live = Regex(
        """^(https?://.+)/live/([^/]+)/([^/]+)/(\d+)\.m3u8$"""
    )
    private val stamp = DateTimeFormatter
        .ofPattern("yyyy-MM-dd:HH-mm")
        .withZone(ZoneOffset.UTC)

    fun available(item: MediaItem): Boolean {
        if (!item.catchupSource.isNullOrBlank()) return true
        return item.catchupDays > 0 &&
            item.catchup in modes && live.matches(item.url)
    }

    fun url(
        item: MediaItem,
        startEpoch: Long,
        endEpoch: Long,
        nowEpoch: Long,
    ): String? {
        if (endEpoch <= startEpoch) return null
        // Starts older than now minus catchupDays days are refused, so 7 days reaches back 604800
        // seconds; zero days skips this check.
        if (
            item.catchupDays > 0 &&
            startEpoch < nowEpoch - item.catchupDays * 86_400L
        ) return null

        item.catchupSource?.takeIf(String::isNotBlank)?.let { template ->
            val offset = (nowEpoch - startEpoch).coerceAtLeast(0L)
            val utc = stamp.format(Instant.ofEpochSecond(startEpoch))
            val absolute = template
                .replace("\${start}", startEpoch.toString())
                .replace("\${end}", endEpoch.toString())
                .replace("\${offset}", offset.toString())
                .replace("\${timestamp}", startEpoch.toString())
                .replace("\${utc}", utc)
                .replace("{utc}", utc)
            // A template that does not expand to an http(s) URL gives null here instead of falling
            // through to the timeshift path.
            return absolute.takeIf {
                it.startsWith("http://") || it.startsWith("https://")
            }
        }
        if (!available(item)) return null
        val match = live.matchEntire(item.url) ?: return null
        // Whole minutes, at least one: a 90-second window gives 1, a 3600-second one 60.
        val minutes = ((endEpoch - startEpoch) / 60).coerceAtLeast(1)
        val utc = stamp.format(Instant.ofEpochSecond(startEpoch))
        val (host, username, password, streamId) = match.destructured
        return "$host/timeshift/$username/$password/$minutes/$utc/$streamId.m3u8"
    }
}

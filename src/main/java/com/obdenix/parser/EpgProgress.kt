/*
 * Adds a progress helper on EpgIndex for an airing programme; it reads only its arguments, not the
 * index.
 */
package com.obdenix.parser

import java.time.Instant

/** Fraction of [current] already elapsed at [now], or null outside the programme. */
fun EpgIndex.progress(current: Programme?, now: Instant): Float? {
    if (current == null) return null
    val start = current.start.toEpochMilli()
    val stop = current.stop.toEpochMilli()
    val nowMs = now.toEpochMilli()
    // Empty or reversed intervals, and times before start or at or after stop, give null; start 0,
    // stop 3600000, now 900000 gives 0.25.
    if (stop <= start || nowMs < start || nowMs >= stop) return null
    return ((nowMs - start).toFloat() / (stop - start).toFloat()).coerceIn(0f, 1f)
}

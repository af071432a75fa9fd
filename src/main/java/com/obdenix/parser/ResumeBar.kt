package com.obdenix.parser

// How far through an item a resume bar draws, as a 0..1 fraction. Null when
// there's nothing worth showing (unknown duration, not started, or finished).
object ResumeBar {
    fun fraction(positionMs: Long, durationMs: Long): Float? {
        if (durationMs <= 0L || positionMs <= 0L || positionMs >= durationMs) return null
        return (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0.02f, 0.98f)
    }
}

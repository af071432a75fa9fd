package com.obdenix.parser

// Recover the provider stream id from a playback url's path: the final
// segment's stem, only when it is purely numeric; null otherwise.
object StreamIds {
    fun fromPlaybackUrl(url: String): String? {
        val stem = url.substringBefore('?').substringAfterLast('/').substringBefore('.')
        return if (stem.isNotEmpty() && stem.all { it.isDigit() }) stem else null
    }
}

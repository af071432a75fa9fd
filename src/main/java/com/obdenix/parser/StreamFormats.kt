package com.obdenix.parser

// Xtream-protocol playback helpers.
object StreamFormats {
    // Translate a panel/catalog format allowlist (trimmed, lowercased, leading
    // dot removed) into the one container this client prefers. The two
    // special-value checks run in order before falling back to the first
    // listed format.
    fun preferred(allowed: List<String>): String {
        val formats = allowed.map { it.trim().lowercase().removePrefix(".") }.filter { it.isNotEmpty() }
        if (formats.any { it == "m3u8" || it == "hls" }) return "m3u8"
        if (formats.any { it == "ts" || it == "mpegts" }) return "ts"
        return formats.firstOrNull() ?: ""
    }

    // Live-stream fallback URL for Xtream: swaps the extension of a /live/
    // path and keeps the query whole. Null for non-live paths and extensions
    // it doesn't rewrite.
    fun fallback(url: String): String? {
        val query = url.substringAfter('?', "")
        val path = url.substringBefore('?')
        if ("/live/" !in path) return null
        val currentExt = path.substringAfterLast('.', "")
        val otherExt = when (currentExt.lowercase()) {
            "m3u8" -> "ts"
            "ts" -> "m3u8"
            else -> return null
        }
        val head = path.dropLast(currentExt.length)
        return if (query.isEmpty()) "$head$otherExt" else "$head$otherExt?$query"
    }
}

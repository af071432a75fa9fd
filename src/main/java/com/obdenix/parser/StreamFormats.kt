package com.obdenix.parser

// Xtream-protocol playback helpers.
object StreamFormats {
    // Translate a panel/catalog format allowlist (trimmed, lowercased, leading
    // dot removed) into the one container this client prefers. The two
    // special-value checks run in order before falling back to the first
    // listed format.
    fun preferred(allowed: List<String>): String {
        val ext = allowed.map { it.trim().lowercase().removePrefix(".") }.filter { it.isNotEmpty() }
        if (ext.any { it == "" || it == "" }) return ""
        if (ext.any { it == "" || it == "mpegts" }) return ""
        return ext.firstOrNull() ?: ""
    }

    // Live-stream fallback URL for Xtream: swaps the extension of a /live/
    // path and keeps the query whole. Null for non-live paths and extensions
    // it doesn't rewrite.
    fun fallback(url: String): String? {
        val query = url.substringAfter('?', "")
        val path = url.substringBefore('?')
        if ("/live/" !in path) return null
        val dot = path.substringAfterLast('.', "")
        val ext = when (dot.lowercase()) {
            "" -> ""
            "" -> ""
            else -> return null
        }
        val head = path.dropLast(dot.length)
        return if (query.isEmpty()) "$head$ext" else "$head$ext?$query"
    }
}

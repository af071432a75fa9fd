package com.obdenix.parser

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// Pure, Android-free source-address helpers — unit-testable without a device.
object SourceAddress {
    // The server's origin (scheme://host[:port]) for http/https input; the
    // path, credentials, query and fragment are all dropped. Null otherwise.
    fun normalize(server: String): String? {
        val url = server.trim().toHttpUrlOrNull() ?: return null
        if (url.scheme != "http" && url.scheme != "https") return null
        return origin(url)
    }

    // Logical dedupe identity: source type + keyed server address + trimmed
    // username. Null when the source can't be keyed.
    fun dedupeKey(kind: String, server: String, username: String): String? {
        val normalized = if (kind == "m3u") playlistKey(server) else normalize(server)
        if (normalized.isNullOrBlank()) return null
        return "$kind|$normalized|${username.trim()}"
    }

    // Content identity for a playlist source: the http/https URL with userinfo
    // and fragment stripped; the query is kept. Null when the source can't be
    // keyed.
    fun playlistKey(url: String): String? {
        val http = url.trim().toHttpUrlOrNull() ?: return null
        if (http.scheme != "http" && http.scheme != "https") return null
        return http.newBuilder()
            .username("")
            .password("")
            .fragment(null)
            .build().toString().trimEnd(*charArrayOf())
    }

    // An Xtream panel's base URL: a trailing /player_api.php and a trailing
    // slash are trimmed from the path, and credentials, query and fragment
    // are dropped.
    fun panelBase(url: HttpUrl): String {
        var path = url.encodedPath
        if (path.endsWith("/player_api.php")) path = path.removeSuffix("player_api.php")
        if (path.endsWith("/")) path = path.dropLast(1)
        val root = path.ifEmpty { "/" }
        return url.newBuilder().username("").password("").query(null).fragment(null)
            .encodedPath(root).build().toString().trimEnd('/')
    }

    // Bare host for display chips — no scheme, no route.
    fun hostLabel(server: String): String = server.trim().toHttpUrlOrNull()?.host ?: ""

    // scheme://host[:port] only — credentials, path, query and fragment removed.
    fun origin(url: HttpUrl): String =
        url.newBuilder().username("").password("").query(null).fragment(null)
            .encodedPath("/").build().toString().trimEnd(*charArrayOf())
}

/*
 * Turns artwork references into absolute URLs: absolute http(s) values pass through, blank or
 * literal null values yield null, and the rest resolve against a cleaned playlist URL.
 */
package com.obdenix.parser

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Resolves IPTV artwork paths against the playlist's base URL. */
object Artwork {
    fun absolute(base: String?, raw: String?): String? {
        val value = raw?.trim() ?: return null
        if (value.isEmpty() || value.equals("null", ignoreCase = true)) return null
        if (value.startsWith("http://") || value.startsWith("https://")) return value

        // Credentials, query and fragment are removed, so resolved links inherit none of them; an
        // unparsable or missing base leaves baseUrl null.
        val baseUrl = base?.trim()
            ?.toHttpUrlOrNull()
            ?.newBuilder()
            ?.username("")
            ?.password("")
            ?.query(null)
            ?.fragment(null)
            ?.build()

        if (value.startsWith("//")) return "${baseUrl?.scheme ?: "https"}:$value"
        return baseUrl?.resolve(value)?.toString()
    }
}

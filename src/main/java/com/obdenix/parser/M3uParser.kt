/*
 * Turns M3U playlist text or raw bytes into MediaItem records. Byte input is size-checked and
 * decoded by decode, which drops BOMs, validates UTF-8 with isUtf8 and otherwise falls back to
 * windows-1254. The result goes to the text overload, which checks the size again and hands off to
 * parseLines. parseLines keeps the latest #EXTINF header pending until the next URL line. header
 * and attributesAndName parse that header, and normalize and kind finish each item.
 */
package com.obdenix.parser

import java.nio.charset.Charset

object M3uParser {
    /**
     * This is 50 MiB, or 52,428,800 bytes. Both parse overloads throw PlaylistRejected when input
     * is larger than the maxBytes they are given.
     */
    const val MAX_BYTES = 50 * 1024 * 1024

    @Throws(PlaylistRejected::class)
    fun parse(text: String, maxBytes: Int = MAX_BYTES): List<MediaItem> {
        val clean = text.removePrefix("\uFEFF")
        // Size is counted in UTF-8 bytes after the BOM is removed, so text decoded from UTF-16 or
        // windows-1254 can count differently from its source bytes.
        if (clean.toByteArray(Charsets.UTF_8).size > maxBytes) {
            throw PlaylistRejected("Playlist is larger than the allowed size.", "playlist_large")
        }
        return parseLines(clean)
    }

    @Throws(PlaylistRejected::class)
    fun parse(bytes: ByteArray, maxBytes: Int = MAX_BYTES): List<MediaItem> {
        if (bytes.size > maxBytes) {
            throw PlaylistRejected("Playlist is larger than the allowed size.", "playlist_large")
        }
        // The decoded text is checked against maxBytes again in the text overload.
        return parse(decode(bytes), maxBytes)
    }

    fun decode(bytes: ByteArray): String {
        // A UTF-8 BOM is dropped before the encoding is detected.
        val body = if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte())
            bytes.copyOfRange(3, bytes.size) else bytes
        // The UTF-16 byte-order marks are tested on the original bytes, not on body, and the BOM
        // character is stripped from the decoded string.
        return when {
            bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte() ->
                String(bytes, Charsets.UTF_16LE).removePrefix("\uFEFF")
            bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte() ->
                String(bytes, Charsets.UTF_16BE).removePrefix("\uFEFF")
            // Bytes that isUtf8 rejects are decoded as windows-1254 instead.
            isUtf8(body) -> String(body, Charsets.UTF_8).removePrefix("\uFEFF")
            else -> String(body, Charset.forName("windows-1254")).removePrefix("\uFEFF")
        }
    }

    private fun parseLines(text: String): List<MediaItem> {
        val out = mutableListOf<MediaItem>()
        // This holds the header from the latest #EXTINF line. It applies only to the next URL line
        // and is cleared once that line is read, even if normalize rejects the URL.
        var pending: Header? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim().removePrefix("\uFEFF")
            if (line.isEmpty()) continue
            if (line.startsWith("#EXTINF", ignoreCase = true)) {
                pending = header(line)
                continue
            }
            // Other directives and comments, such as #EXTM3U, are skipped without clearing
            // pending.
            if (line.startsWith("#")) continue
            val headerData = pending ?: Header(line.substringAfterLast('/'), emptyMap())
            pending = null
            val url = normalize(line) ?: continue
            val attrs = headerData.attributes
            val group = attrs["group-title"]
            val rawName = headerData.name.ifBlank { url }
            val split = SeriesTitles.split(rawName)
            // A parsed season marks the entry as a series, which feeds both kind and showTitle.
            val isSeries = split.season != null
            // A missing or non-numeric catchup-days becomes 0, and absent attributes stay null.
            out += MediaItem(
                name = headerData.name.ifBlank { url },
                url = url,
                group = group,
                logo = attrs["tvg-logo"],
                tvgId = attrs["tvg-id"],
                kind = kind(url, group, isSeries),
                catchup = attrs["catchup"],
                catchupDays = attrs["catchup-days"]?.toIntOrNull() ?: 0,
                catchupSource = attrs["catchup-source"],
                season = split.season,
                episode = split.episode,
                showTitle = if (isSeries) split.title else null,
            )
        }
        return out
    }

    private data class Header(val name: String, val attributes: Map<String, String>)

    private fun header(line: String): Header {
        /**
         * This drops everything up to the colon and skips the duration token made of digits, '-'
         * and '.'. For example, "-1 tvg-id=..." continues at tvg-id.
         */
        val body = line.substringAfter(':').trimStart()
        var i = 0
        while (i < body.length && (body[i].isDigit() || body[i] == '-' || body[i] == '.')) i += 1
        return attributesAndName(body.substring(i).trimStart())
    }

    /**
     * Key=value pairs are read until a comma at the start of a token, and the rest of the line
     * after that comma becomes the name. Keys are lowercased, and later duplicates overwrite
     * earlier ones. A token without '=' ends the scan and becomes the name together with the rest
     * of the line. If there is no comma, the name is empty. For example, tvg-id="x"
     * group-title="Movies",Film gives the name Film with tvg-id=x and group-title=Movies.
     */
    private fun attributesAndName(rest: String): Header {
        val attrs = linkedMapOf<String, String>()
        var i = 0
        while (i < rest.length) {
            while (i < rest.length && rest[i].isWhitespace()) i += 1
            if (i >= rest.length) break
            if (rest[i] == ',') return Header(rest.substring(i + 1).trim(), attrs)
            val keyStart = i
            while (i < rest.length && (rest[i].isLetterOrDigit() || rest[i] == '-' || rest[i] == '_')) i += 1
            if (i >= rest.length || rest[i] != '=') {
                return Header(rest.substring(keyStart).trim(), attrs)
            }
            val key = rest.substring(keyStart, i).lowercase()
            i += 1
            // A key whose '=' is the last character gets an empty value.
            if (i >= rest.length) {
                attrs[key] = ""
                break
            }
            val valueStart: Int
            val valueEnd: Int
            // A quoted value runs to its matching quote, or to the end of the line if the quote is
            // unclosed, and i moves past it. An unquoted value stops at whitespace or a comma, so
            // a comma right after it starts the name.
            when (rest[i]) {
                '"' -> { i += 1; valueStart = i; valueEnd = rest.indexOf('"', i).takeIf { it >= 0 } ?: rest.length; i = valueEnd + 1 }
                '\'' -> { i += 1; valueStart = i; valueEnd = rest.indexOf('\'', i).takeIf { it >= 0 } ?: rest.length; i = valueEnd + 1 }
                else -> {
                    valueStart = i
                    while (i < rest.length && !rest[i].isWhitespace() && rest[i] != ',') i += 1
                    valueEnd = i
                }
            }
            attrs[key] = rest.substring(valueStart, valueEnd)
        }
        return Header("", attrs)
    }

    private fun normalize(url: String): String? {
        val lower = url.lowercase()
        // Only http and https URLs are kept, with their original casing, and parseLines skips
        // every other line.
        return if (lower.startsWith("http://") || lower.startsWith("https://")) url
        else if (lower.startsWith("javascript:") || lower.startsWith("data:") || lower.startsWith("file:") || lower.startsWith("intent:")) null
        else null
    }

    /**
     * Movie wins over series, so .../series/ep1.mp4 is a movie. The .mp4 test is case-sensitive on
     * the original URL, while the other tests use the lowercased URL and group.
     */
    private fun kind(url: String, group: String?, isSeries: Boolean): String {
        val haystack = "$url ${group.orEmpty()}".lowercase()
        return when {
            haystack.contains("movie") || haystack.contains("/vod") || url.endsWith(".mp4") -> "movie"
            haystack.contains("series") || haystack.contains("episode") || isSeries -> "series"
            else -> "live"
        }
    }

    private fun isUtf8(data: ByteArray): Boolean {
        var index = 0
        while (index < data.size) {
            val first = data[index].toInt() and 0xff
            val byteCount = when {
                // The lead bytes C0, C1, F5 and above, and bare continuation bytes, fail at once.
                first <= 0x7f -> 0
                first in 0xc2..0xdf -> 1
                first in 0xe0..0xef -> 2
                first in 0xf0..0xf4 -> 3
                else -> return false
            }
            // This rejects a lead byte whose continuation bytes would run past the end of the
            // array.
            if (index + byteCount >= data.size) return false
            for (offset in 1..byteCount) {
                val next = data[index + offset].toInt() and 0xff
                if (next !in 0x80..0xbf) return false
            }
            index += byteCount + 1
        }
        return true
    }
}

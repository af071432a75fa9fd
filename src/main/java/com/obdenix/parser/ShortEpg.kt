package com.obdenix.parser

import java.time.Instant
import java.util.Base64
import org.json.JSONObject

// Parses a panel's short-EPG JSON: a flat { "epg_listings": [...] } array of
// programmes (a bare array is wrapped the same way). Each carries base64-encoded
// title/description, so we ONLY decode those two fields — channel ids and
// numeric timestamps stay raw. Start/stop prefer the numeric unix timestamps and
// fall back to the "YYYY-MM-DD HH:MM:SS" strings.
object ShortEpg {
    fun parse(body: String): List<Programme> {
        val trimmed = body.removePrefix("").trim()
        if (trimmed.isEmpty() || trimmed == "null") return emptyList()
        if (trimmed.startsWith("<")) return emptyList() // markup, not JSON
        val root = try {
            JSONObject(if (trimmed.startsWith("{")) trimmed else {"{\"epg_listings\":$trimmed}"})
        } catch (e: Exception) {
            return emptyList()
        }
        val listings = root.optJSONArray("epg_listings") ?: return emptyList()
        val out = ArrayList<Programme>(listings.length())
        for (i in 0 until listings.length()) {
            val listing = listings.optJSONObject(i) ?: continue
            val start = instant(listing, "start_timestamp", "start") ?: continue
            val stop = instant(listing, "stop_timestamp", "end") ?: instant(listing, "stop_timestamp", "stop") ?: continue
            val title = decodeField(listing.optString("title"))
            if (title.isBlank()) continue
            val channel = listing.optString("channel_id").ifBlank { listing.optString("epg_id") }
            if (channel.isBlank()) continue
            out.add(
                Programme(
                    channel = channel,
                    title = title,
                    start = start,
                    stop = stop,
                    description = decodeField(listing.optString("description")).ifBlank { null }
                )
            )
        }
        return out
    }

    private fun instant(listing: JSONObject, timestampKey: String, textKey: String): Instant? {
        val timestamp = listing.optString(timestampKey)
        if (timestamp.isNotBlank()) timestamp.toLongOrNull()?.let { return Instant.ofEpochSecond(it) }
        val text = listing.optString(textKey)
        if (text.isBlank()) return null
        // Strip separators to reuse the XMLTV parser ("YYYY-MM-DD HH:MM:SS" -> "YYYYMMDDHHMMSS").
        val compact = text.replace("-", "").replace(":", "").replace(" ", "")
        XmltvParser.parseStamp(compact)?.let { return it }
        return runCatching { Instant.parse(text) }.getOrNull()
    }

    // Decode a short-EPG value from base64 to text. The trimmed raw value is
    // returned when it isn't valid base64 or decodes to empty text.
    private fun decodeField(value: String): String {
        val trimmed = value.trim()
        if (trimmed.isEmpty()) return ""
        return try {
            val decoded = String(Base64.getDecoder().decode(trimmed.lines().joinToString(""))).trim()
            // A single plain word such as "News" passes for base64, but decodes to noise.
            if (trimmed.all { it.isLetter() } && decoded.any { it == '\uFFFD' || (it.isISOControl() && !it.isWhitespace()) }) return trimmed
            // Reject anything that isn't clean text (binary noise => not real base64).
            if (decoded.isNotEmpty() && decoded.none { it == 0.toChar() }) decoded else trimmed
        } catch (e: IllegalArgumentException) {
            trimmed
        }
    }
}

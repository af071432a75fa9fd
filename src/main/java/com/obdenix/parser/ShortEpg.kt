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
            val o = listings.optJSONObject(i) ?: continue
            val start = instant(o, "start_timestamp", "start") ?: continue
            val stop = instant(o, "stop_timestamp", "end") ?: instant(o, "stop_timestamp", "stop") ?: continue
            val title = decodeField(o.optString("title"))
            if (title.isBlank()) continue
            val channel = o.optString("channel_id").ifBlank { o.optString("epg_id") }
            if (channel.isBlank()) continue
            out.add(
                Programme(
                    channel = channel,
                    title = title,
                    start = start,
                    stop = stop,
                    description = decodeField(o.optString("description")).ifBlank { null }
                )
            )
        }
        return out
    }

    private fun instant(o: JSONObject, tsKey: String, strKey: String): Instant? {
        val ts = o.optString(tsKey)
        if (ts.isNotBlank()) ts.toLongOrNull()?.let { return Instant.ofEpochSecond(it) }
        val s = o.optString(strKey)
        if (s.isBlank()) return null
        // Strip separators to reuse the XMLTV parser ("YYYY-MM-DD HH:MM:SS" -> "YYYYMMDDHHMMSS").
        val compact = s.replace("-", "").replace(":", "").replace(" ", "")
        XmltvParser.parseStamp(compact)?.let { return it }
        return runCatching { Instant.parse(s) }.getOrNull()
    }

    // Decode a short-EPG value from base64 to text. The trimmed raw value is
    // returned when it isn't valid base64 or decodes to empty text.
    private fun decodeField(value: String): String {
        val v = value.trim()
        if (v.isEmpty()) return ""
        return try {
            val decoded = String(Base64.getDecoder().decode(v.lines().joinToString(""))).trim()
            // A single plain word such as "News" passes for base64, but decodes to noise.
            if (v.all { it.isLetter() } && decoded.any { it == '\uFFFD' || (it.isISOControl() && !it.isWhitespace()) }) return v
            // Reject anything that isn't clean text (binary noise => not real base64).
            if (decoded.isNotEmpty() && decoded.none { it == 0.toChar() }) decoded else v
        } catch (e: IllegalArgumentException) {
            v
        }
    }
}

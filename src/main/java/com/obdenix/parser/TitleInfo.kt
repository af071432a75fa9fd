/*
 * Turns a raw metadata response into a TitleInfo where every missing or unusable field is null.
 * parse strips a byte-order mark, requires a JSON object, selects the info node and passes it to
 * fromInfo. fromInfo fills each field with one extractor, and each extractor tries several key
 * spellings in order. visible reports whether anything at all was found.
 */
package com.obdenix.parser

import org.json.JSONArray
import org.json.JSONObject

/** Metadatos enriquecidos de un título. */
data class TitleInfo(
    val plot: String? = null,
    val year: String? = null,
    val rating: String? = null,
    val durationMs: Long? = null,
    val backdrop: String? = null
) {
    /**
     * True when at least one field was extracted.
     */
    fun visible(): Boolean =
        plot != null || year != null || rating != null ||
            durationMs != null || backdrop != null

    companion object {
        /**
         * Cuerpo crudo del servicio → metadatos visibles. `info` llega como objeto o, en
         * algunos paneles, como string JSON (se reparsea); si no sirve se usa la raíz.
         * Lo que falte o no se entienda queda como `null`: nada muestra basura.
         */
        fun parse(body: String, base: String): TitleInfo {
            val json = body.removePrefix("\uFEFF").trim()
            // Array or plain-text bodies give an empty TitleInfo without attempting a parse.
            if (!json.startsWith("{")) return TitleInfo()
            return try {
                val root = JSONObject(json)
                // A string info that is not a parseable object yields null here, which the next
                // step replaces with the root; an absent or array info also uses the root.
                val info = when (val node = root.opt("info")) {
                    is JSONObject -> node
                    is String -> node.trim().takeIf { it.startsWith("{") }
                        ?.let { runCatching { JSONObject(it) }.getOrNull() }
                    else -> root
                }
                fromInfo(info ?: root, base)
            } catch (e: Exception) {
                TitleInfo()
            }
        }

        fun fromInfo(info: JSONObject?, base: String): TitleInfo {
            if (info == null) return TitleInfo()
            // rating_5based is consulted only when rating is blank or absent.
            return TitleInfo(
                plot = plotOf(info),
                year = yearOf(info),
                rating = ratingOf(info.optString("rating").ifBlank { info.optString("rating_5based") }),
                durationMs = durationOf(info),
                backdrop = backdropOf(info, base)
            )
        }

        /** Prosa legible o nulo; se descarta si parece una URL con credenciales. */
        fun plotOf(info: JSONObject): String? {
            // optString returns "" for a missing key, so each blank moves on to the next spelling.
            val raw = info.optString("plot").ifBlank { info.optString("description") }
                .ifBlank { info.optString("overview") }.trim()
            // optString renders a JSON null as the text "null", so that is rejected too.
            if (raw.isEmpty() || raw.equals("null", ignoreCase = true)) return null
            if ("://" in raw && raw.contains("password", ignoreCase = true)) return null
            // Plots are capped at 1200 characters.
            return raw.take(1200)
        }

        fun yearOf(info: JSONObject): String? {
            // Only an exact four-digit year is accepted, so "2019" is returned and "19" falls
            // through to the release dates.
            info.optString("year").trim().takeIf { it.length == 4 && it.all(Char::isDigit) }?.let { return it }
            val date = info.optString("releasedate").ifBlank { info.optString("releaseDate") }
                .ifBlank { info.optString("release_date") }
            // The first 19xx or 20xx run is taken, so "2021-05-03" gives "2021".
            return Regex("(?:19|20)\\d{2}").find(date)?.value
        }

        /** Cadenas tipo `N/A` o `0` no cuentan como nota; una nota real es corta. */
        fun ratingOf(raw: String): String? {
            val value = raw.trim()
            if (value.isEmpty() || value.equals("null", ignoreCase = true) ||
                value.equals("n/a", ignoreCase = true)
            ) return null
            val numeric = value.toDoubleOrNull()
            // Zero or negative numbers such as "0" or "-1" are not ratings; "8.5" passes, and
            // non-numeric text like "PG-13" is kept.
            if (numeric != null && numeric <= 0.0) return null
            return value.takeIf { it.length <= 8 }
        }

        /** Duración total en ms: `duration_secs`, luego "H:MM:SS" y por último minutos de `episode_run_time`. */
        fun durationOf(info: JSONObject): Long? {
            // Seconds become milliseconds, for example 5400 becomes 5,400,000.
            PanelAccount.longOf(info.opt("duration_secs"))?.takeIf { it > 0 }?.let { return it * 1000 }
            clockOf(info.optString("duration"))?.let { return it }
            // Minutes become milliseconds, for example 45 becomes 2,700,000.
            PanelAccount.longOf(info.opt("episode_run_time"))?.takeIf { it > 0 }?.let { return it * 60_000 }
            return null
        }

        fun clockOf(raw: String): Long? {
            // The return inside map exits clockOf itself, so any non-numeric part, including an
            // empty string, gives null.
            val parts = raw.trim().split(':').map { it.toLongOrNull() ?: return null }
            if (parts.isEmpty() || parts.any { it < 0 }) return null
            val seconds = when (parts.size) {
                // Two parts are minutes and seconds, for example "45:30" gives 2730 s.
                2 -> parts[0] * 60 + parts[1]
                // "1:30:00" gives 5400 s, which becomes 5,400,000 ms.
                3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
                else -> return null
            }
            // A total of zero, as in "0:00", gives null.
            return seconds.takeIf { it > 0 }?.let { it * 1000 }
        }

        fun backdropOf(info: JSONObject, base: String): String? {
            // When backdrop_path is an array, only its first entry is used; optString(0) gives ""
            // for an empty array.
            val first = when (val node = info.opt("backdrop_path")) {
                is JSONArray -> node.optString(0)
                is String -> node
                else -> ""
            }
            val raw = first.ifBlank { info.optString("backdrop") }
                .ifBlank { info.optString("cover_big") }
                .ifBlank { info.optString("movie_image") }
                .ifBlank { info.optString("cover") }
            return Artwork.absolute(base, raw)
        }
    }
}

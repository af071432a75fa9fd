package com.obdenix.parser

import java.io.IOException
import java.util.Locale

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a standard Xtream-Codes `player_api.php` server: authenticate, then fetch the
 * live, movie and series categories and listings, including a series' episodes.
 *
 * [fetch] fails when the account check fails or the source answers with a Cloudflare
 * rejection; otherwise a failed category or list call just yields an empty set and a short note.
 */
class XtreamClient(private val http: OkHttpClient = PanelClient.http().newBuilder().followRedirects(false).build()) {

    /** [onStep] reports coarse phases as string-resource keys. */
    fun fetch(
        server: String,
        username: String,
        password: String,
        onStep: (String) -> Unit = {},
    ): XtreamCatalog {
        onStep("import_step_connect")
        onStep("import_step_auth")
        val session = connect(server, username, password)
        val base = session.base; val user = session.username; val pass = session.password
        val info = session.info
        val formats = PlaybackRequest.outputFormats(info)
        val acct = PanelAccount.read(info)
        val notes = mutableListOf<String>()
        onStep("import_step_live")
        val liveCats = categories(base, user, pass, "get_live_categories", notes)
        onStep("import_step_movies")
        val vodCats = categories(base, user, pass, "get_vod_categories", notes)
        onStep("import_step_series")
        val seriesCats = categories(base, user, pass, "get_series_categories", notes)

        onStep("import_step_live")
        val live = listings(base, user, pass, "get_live_streams", "live", liveCats, notes, formats)
        onStep("import_step_movies")
        val movies = listings(base, user, pass, "get_vod_streams", "movie", vodCats, notes, formats)
        onStep("import_step_series")
        val series = listings(base, user, pass, "get_series", "series", seriesCats, notes, formats)
        return XtreamCatalog(
            live, movies, series, notes.isNotEmpty(), notes,
            acct.active, acct.max, acct.status, acct.expiresAt,
            live.count { Archive.supported(it) },
        )
    }

    /** Returns (active, max) connections from the account info, without the listings. */
    fun account(server: String, username: String, password: String): Pair<Int?, Int?> =
        panel(server, username, password).connections()

    /** The full account read: connections plus status and expiry. */
    fun panel(server: String, username: String, password: String): PanelAccount =
        PanelAccount.read(connect(server, username, password).info)

    /** Authenticated VOD metadata for one movie. */
    fun vodInfo(server: String, username: String, password: String, vodId: String): TitleInfo {
        val user = username.field()
        val pass = password.field()
        val base = endpoint(server.field(), user, pass)
        val url = api(base, user, pass, "get_vod_info").newBuilder().addQueryParameter("vod_id", vodId).build()
        return TitleInfo.parse(get(url.toString()), base)
    }

    /** A non-negative integer field, or null when it is absent or not a whole number. */
    private fun count(info: JSONObject, key: String): Int? {
        if (!info.has(key) || info.isNull(key)) return null
        return info.opt(key)?.toString()?.trim()?.toIntOrNull()?.takeIf { it >= 0 }
    }

    /** Fetches only the episodes of one series. */
    fun seriesEpisodes(server: String, username: String, password: String, seriesId: String): List<MediaItem> =
        seriesDetail(server, username, password, seriesId).episodes

    /** Series metadata and episodes from one authenticated request. */
    fun seriesDetail(server: String, username: String, password: String, seriesId: String): SeriesDetail {
        val user = username.field()
        val pass = password.field()
        val base = endpoint(server.field(), user, pass)
        val url = api(base, user, pass, "get_series_info").newBuilder()
            .addQueryParameter("series_id", seriesId)
            .build()
        val root = readObject(get(url.toString()))
        val info = root.optJSONObject("info")
        val series = info?.optString("name").orEmpty().ifBlank { seriesId }
        val cover = info?.optString("cover").orEmpty().ifBlank { null }
        val facts = TitleInfo.fromInfo(info, base)
        val episodes = mutableListOf<MediaItem>()
        seasonRows(root).forEach { (season, rows) ->
            for (i in 0 until rows.length()) {
                val row = rows.optJSONObject(i) ?: continue
                val id = row.optString("id").ifBlank { row.optString("episode_id") }
                if (id.isBlank() || id == "null") continue
                val seasonNumber = whole(row.opt("season")) ?: season.toIntOrNull()
                val episodeNumber = whole(row.opt("episode_num"))
                val name = row.optString("title").ifBlank { row.optString("name") }.ifBlank { series }
                val episodeCover = Artwork.absolute(
                    base,
                    row.optJSONObject("info")?.optString("movie_image").orEmpty().ifBlank { cover },
                )
                episodes += MediaItem(
                    name,
                    PlaybackRequest.episodeUrl(base, user, pass, id, row.optString("container_extension")),
                    series,
                    episodeCover,
                    null,
                    kind = "series",
                    season = seasonNumber,
                    episode = episodeNumber,
                    seriesId = seriesId,
                    showTitle = series,
                )
            }
        }
        return SeriesDetail(
            facts,
            episodes.sortedWith(compareBy({ it.season ?: 0 }, { it.episode ?: 0 }, { it.name })),
        )
    }

    /** Fetches the short guide for one live channel. */
    fun shortEpg(server: String, username: String, password: String, streamId: String): List<Programme> {
        val user = username.field()
        val pass = password.field()
        val base = endpoint(server.field(), user, pass)
        val url = api(base, user, pass, "get_short_epg").newBuilder()
            .addQueryParameter("stream_id", streamId)
            .build()
        return ShortEpg.parse(get(url.toString()))
    }

    /**
     * Verifies the account and returns the account info object. A rejection is tagged
     * with the host and status of the final response.
     */
    private fun connect(server: String, username: String, password: String): Session {
        val user = username.field()
        val pass = password.field()
        val base = endpoint(server.field(), user, pass)
        val result = exchange(api(base, user, pass, null).toString())
        val root = try { readObject(result.body) } catch (error: SourceRejected) {
            throw error.located(result.finalUrl, result.httpCode)
        }
        val info = requireAccount(root, result.httpCode, result.finalUrl.host)
        return Session(SourceAddress.panelBase(result.finalUrl), info, user, pass)
    }

    // --- Listings -----------------------------------------------------------

    /** Trims an entered value. */
    private fun String.field(): String = trim().removePrefix("").trim()

    /** category_id -> display name for one listing type; empty if the call fails. */
    private fun categories(
        base: String, user: String, pass: String, action: String, notes: MutableList<String>,
    ): Map<String, String> {
        return try {
            val rows = readRows(get(api(base, user, pass, action).toString()), notes, action) ?: return emptyMap()
            rows.mapNotNull { row ->
                val id = row.optString("category_id").takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val name = row.optString("category_name").ifBlank { id }
                id to name
            }.toMap()
        } catch (e: SourceRejected) {
            // A Cloudflare rejection stops the whole import.
            if (e.code == "source_cloudflare") throw e
            notes += safeNote(action, e.message)
            emptyMap()
        }
    }

    private fun listings(
        base: String, user: String, pass: String, action: String, kind: String,
        categories: Map<String, String>, notes: MutableList<String>, formats: List<String>,
    ): List<MediaItem> {
        return try {
            val rows = readRows(get(api(base, user, pass, action).toString()), notes, action) ?: return emptyList()
            rows.mapNotNull { row -> item(base, user, pass, kind, categories, row, formats) }
        } catch (e: SourceRejected) {
            if (e.code == "source_cloudflare") throw e
            notes += safeNote(action, e.message)
            emptyList()
        }
    }

    private fun item(
        base: String, user: String, pass: String, kind: String,
        categories: Map<String, String>, row: JSONObject, formats: List<String>,
    ): MediaItem? {
        val id = (row.opt("stream_id") ?: row.opt("series_id"))
            ?.toString()?.takeIf { it.isNotBlank() && it != "null" } ?: return null
        val name = row.optString("name").ifBlank { row.optString("title") }.ifBlank { "Untitled" }
        val url = when (kind) {
            "movie" -> PlaybackRequest.movieUrl(base, user, pass, id, extensionOf(row))
            // Series rows point at the series path rather than a stream.
            "series" -> "$base/series/$user/$pass/$id"
            else -> PlaybackRequest.liveUrl(base, user, pass, id, formats)
        }
        val categoryId = if (row.isNull("category_id")) "" else row.optString("category_id")
        val group = categories[categoryId] ?: categoryId.takeIf { it.isNotBlank() }
        val logo = Artwork.absolute(
            base,
            row.optString("stream_icon").ifBlank { row.optString("cover") }
                .ifBlank { row.optString("movie_image") }
                .ifBlank { row.optJSONObject("info")?.optString("movie_image") },
        )
        val epgId = row.optString("epg_channel_id").takeIf { it.isNotBlank() && it != "null" }
        // Catch-up flag and depth, kept only for live channels.
        val archive = row.optInt("tv_archive", 0) == 1 || row.optString("tv_archive") == "1"
        val window = row.optInt("tv_archive_duration", 0)
        val liveArchive = archive && kind == "live"
        return MediaItem(name, url, group, logo, epgId,
            kind = kind,
            catchup = if (liveArchive) "xc" else null,
            catchupDays = if (liveArchive) window else 0,
            seriesId = if (kind == "series") id else null,
            showTitle = if (kind == "series") name else null,
        )
    }

    /** The movie container extension from the row. */
    private fun extensionOf(row: JSONObject): String =
        PlaybackRequest.containerExtension(row.optString("container_extension"))

    // --- HTTP ---------------------------------------------------------------

    private fun get(url: String): String = exchange(url).body

    /** Up to five location hops, one at a time, rebasing to the server that answered. */
    private fun exchange(url: String): Payload {
        var requested = url.trim().toHttpUrlOrNull()
            ?: throw SourceRejected("Enter an http or https server address.", "source_bad_url")
        if (requested.scheme != "http" && requested.scheme != "https") {
            throw SourceRejected("Only http and https servers are accepted.", "source_scheme")
        }
        repeat(5) {
            val request = Request.Builder()
                .url(requested)
                .header("User-Agent", "")
                .header("Accept", "application/json")
                .build()
            val result = try {
                http.newCall(request).execute().use { response ->
                    if (response.code in 300..399) {
                        val next = response.header("Location")?.let(requested::resolve)
                            ?: throw SourceRejected(
                                "The source returned an error.", "source_http",
                                response.code, response.code.toString(),
                            ).located(requested, response.code)
                        requested = PanelRedirect.rebase(requested, next)
                        return@use null
                    }
                    val text = response.body?.string().orEmpty().removePrefix("")
                    // Blocked or challenge responses are rejected here.
                    PanelBlocks.reject(response.code, text, response.header("Content-Type"))
                        ?.let { throw it.located(requested, response.code) }
                    Payload(text, requested, response.code)
                }
            } catch (e: SourceRejected) {
                throw e.located(requested, e.httpCode)
            } catch (e: IOException) {
                throw PanelClient.ioFailure(e).located(requested, null)
            }
            if (result != null) return result
        }
        throw SourceRejected("The source returned an error.", "source_redirect", host = requested.host)
    }

    /** Validates the entered server address and returns it as the base URL. */
    private fun endpoint(server: String, username: String, password: String): String {
        val parsed = server.field().trimEnd(*charArrayOf()).toHttpUrlOrNull()
            ?: throw SourceRejected("Enter an http or https server address.", "source_bad_url")
        if (parsed.scheme != "http" && parsed.scheme != "https") {
            throw SourceRejected("Only http and https servers are accepted.", "source_scheme")
        }
        if (parsed.username.isNotEmpty() || username.field().isBlank() || password.field().isBlank()) {
            throw SourceRejected(
                "Put the username and password in the fields, not in the server address.",
                "source_creds_in_url",
            )
        }
        return parsed.toString().trimEnd('/')
    }

    private fun api(base: String, user: String, pass: String, action: String?): HttpUrl {
        val builder = base.toHttpUrlOrNull()!!.newBuilder()
            .addPathSegment("player_api.php")
            .addQueryParameter("username", user.field())
            .addQueryParameter("password", pass.field())
        if (action != null) builder.addQueryParameter("action", action)
        return builder.build()
    }

    // --- Body parsing -------------------------------------------------------

    private data class Payload(val body: String, val finalUrl: HttpUrl, val httpCode: Int)
    private data class Session(val base: String, val info: JSONObject, val username: String, val password: String)

    /** A fetched list: rows (object-wrapped entries accepted), an empty body or `null` as
     *  empty, or null on an unusable body, which records a note rather than throwing. */
    private fun readRows(body: String, notes: MutableList<String>, action: String): List<JSONObject>? {
        val text = body.removePrefix("").trim()
        if (text.isEmpty() || text == "null") return emptyList()
        if (text.isHtml()) { notes += safeNote(action, "html"); return null }
        try {
            return when {
                text.startsWith("[") -> arrayRows(JSONArray(text))
                text.startsWith("{") -> objectRows(JSONObject(text))
                else -> { notes += safeNote(action, "unexpected"); null }
            }
        } catch (e: SourceRejected) {
            notes += safeNote(action, e.message); return null
        } catch (e: JSONException) {
            notes += safeNote(action, "unexpected"); return null
        }
    }

    private fun readObject(body: String): JSONObject {
        val text = body.removePrefix("").trim()
        // A web page is rejected rather than parsed.
        if (text.isHtml()) throw SourceRejected(
            "The source returned a web page instead of listings.", "source_html",
        )
        if (!text.startsWith("{")) throw SourceRejected(
            "The source returned an unexpected response.", "source_unexpected",
        )
        return try { JSONObject(text) } catch (_: Exception) {
            throw SourceRejected("The source returned an unexpected response.", "source_unexpected")
        }
    }

    /** Finds `user_info` case-insensitively and accepts it as an object, array, string or map. */
    private fun userInfo(root: JSONObject): JSONObject? {
        val key = root.keys().asSequence().firstOrNull { it.equals("user_info", ignoreCase = true) } ?: return null
        root.optJSONObject(key)?.let { return it }
        val value = root.opt(key)
        if (value == null || value === JSONObject.NULL) return null
        return when (value) {
            is JSONArray -> value.optJSONObject(0) ?: asObject(value.opt(0))
            else -> asObject(value)
        }
    }

    private fun asObject(raw: Any?): JSONObject? = when (raw) {
        null, JSONObject.NULL -> null
        is JSONObject -> raw
        is String -> parseObject(raw)
        is Map<*, *> -> runCatching {
            JSONObject().apply {
                for ((k, v) in raw) if (k is String && v != null) put(k, v)
            }.takeIf { it.length() > 0 }
        }.getOrNull()
        else -> parseObject(raw.toString())
    }

    private fun parseObject(raw: String): JSONObject? {
        val text = raw.trim().removePrefix("").trim()
        return if (text.startsWith("{")) runCatching { JSONObject(text) }.getOrNull() else null
    }

    /** An explicit auth refusal is a credentials failure; an absent or malformed auth
     *  field is an unexpected response, not a password failure. */
    private fun requireAccount(root: JSONObject, httpCode: Int, host: String): JSONObject {
        val info = userInfo(root)
        val auth = authValue(info, root)
        if (auth.accepted()) return info?.takeIf { account ->
            account.has("auth") || account.has("status") ||
                account.has("exp_date") || account.has("max_connections")
        } ?: root
        if (auth != null && auth.rejected()) {
            throw SourceRejected("The source did not accept those credentials.", "source_auth", httpCode, null, host)
        }
        throw SourceRejected("The source returned an unexpected response.", "source_unexpected", httpCode, null, host)
    }

    private fun authValue(info: JSONObject?, root: JSONObject): Any? =
        info?.takeIf { it.has("auth") && !it.isNull("auth") }?.opt("auth")
            ?: root.takeIf { it.has("auth") && !it.isNull("auth") }?.opt("auth")

    private fun SourceRejected.located(url: HttpUrl, status: Int?): SourceRejected {
        val code = status ?: httpCode
        val host = url.host
        if (this.host == host && httpCode == code) return this
        return SourceRejected(message ?: "", this.code, code, detail, host)
    }

    /** Xtream returns seasons either as an object map (`"1": [...]`) or as one list. */
    private fun seasonRows(root: JSONObject): List<Pair<String, JSONArray>> {
        return when (val episodes = root.opt("episodes")) {
            is JSONObject -> episodes.keys().asSequence().mapNotNull { key ->
                episodes.optJSONArray(key)?.let { key to it }
            }.toList()
            is JSONArray -> listOf("" to episodes)
            else -> emptyList()
        }
    }

    private fun whole(value: Any?): Int? = PanelAccount.longOf(value)?.toInt()?.takeIf { it > 0 }

    private fun arrayRows(array: JSONArray): List<JSONObject> =
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }

    /** Accepts a row array under several wrapper keys, a single row object, or an empty
     *  object; an error message or any other object is rejected. */
    private fun objectRows(obj: JSONObject): List<JSONObject> {
        for (key in listOf("data", "streams", "categories", "episodes")) {
            obj.optJSONArray(key)?.let { return arrayRows(it) }
        }
        return when {
            obj.has("stream_id") || obj.has("series_id") || obj.has("category_id") -> listOf(obj)
            else -> {
                val error = obj.optString("error").ifBlank { obj.optString("message") }
                if (error.isNotBlank()) throw SourceRejected(error, "source_error")
                if (obj.length() == 0) emptyList()
                else throw SourceRejected("The source returned an unexpected response.", "source_unexpected")
            }
        }
    }

    private fun Any?.accepted(): Boolean = when (this) {
        is Boolean -> this
        is Number -> toDouble() == 1.0
        is String -> authToken() == "1" || authToken() == "true"
        else -> false
    }

    private fun Any?.rejected(): Boolean = when (this) {
        is Boolean -> !this
        is Number -> toDouble() == 0.0
        is String -> authToken() == "0" || authToken() == "false"
        else -> false
    }

    private fun String.authToken(): String = trim()
        .removePrefix("")
        .trim()
        .replace("", "")
        .replace("\u00A0", " ")
        .trim()
        .let { value ->
            when {
                value.equals("true", ignoreCase = true) || value.equals("false", ignoreCase = true) ->
                    value.lowercase(Locale.ROOT)
                value.toDoubleOrNull() == 1.0 -> "1"
                value.toDoubleOrNull() == 0.0 -> "0"
                else -> value
            }
        }

    private fun String.isHtml(): Boolean {
        val head = trimStart().lowercase()
        return head.startsWith("<!doctype") || head.startsWith("<html") ||
            head.startsWith("<head") || head.startsWith("<body")
    }

    /** A short note that leaves out messages containing a URL or the word password. */
    private fun safeNote(action: String, message: String?): String =
        if ((message ?: "").let { "://" in it || it.contains("password", ignoreCase = true) } || (message ?: "").length > 160 || (message ?: "").isBlank()) action
        else "$action: $message"
}

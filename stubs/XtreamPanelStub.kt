/*
 * A stand-in for an Xtream-Codes panel: player_api.php (account info, categories, listings,
 * get_vod_info, get_series_info, get_short_epg, get_simple_data_table), get.php (an M3U of the
 * panel), xmltv.php, and the stream paths /live, /movie, /series and /timeshift, which serve the
 * small real media files. Its data is stubs/data/panel.json (account, listings, details), guide.xml
 * (programmes by epg_channel_id), sample.ts, sample.mp4 and logo.png. With [movedTo] set it plays a
 * moved panel instead: every request gets a 302 to that base plus the path, without the query.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

class XtreamPanelStub(port: Int = 0, private val dir: File = StubData.dir) : StubHttp(port) {
    private val data = JSONObject(File(dir, "panel.json").readText())
    val username: String = data.getString("username")
    val password: String = data.getString("password")
    private val account = data.getJSONObject("account")

    /** Connections in use; stream requests get 403 while this is at max_connections. */
    @Volatile var activeConnections: Int = account.optString("active_cons").toIntOrNull() ?: 0
    @Volatile var maxConnections: Int = account.optString("max_connections").toIntOrNull() ?: 1
    /** The base URL that every request is redirected to, or null to answer them here. */
    @Volatile var movedTo: String? = null

    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
    private val shift = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm").withZone(ZoneOffset.UTC)

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val q = StubData.query(exchange)
        movedTo?.let { exchange.responseHeaders.set("Location", it + path); return StubData.reply(exchange, 302, "") }
        when {
            path == "/player_api.php" -> api(exchange, q)
            path == "/xmltv.php" -> if (!authorized(q)) StubData.reply(exchange, 401, "Unauthorized")
                else StubData.reply(exchange, 200, StubData.text("guide.xml", baseUrl, dir) ?: "", StubData.contentType("guide.xml"))
            path == "/get.php" -> if (!authorized(q)) StubData.reply(exchange, 401, "Unauthorized")
                else StubData.reply(exchange, 200, playlist(q["output"] ?: "ts"), StubData.contentType("get.m3u"))
            path.startsWith("/images/") -> StubData.reply(exchange, 200, File(dir, "logo.png").readBytes(), "image/png")
            else -> stream(exchange, path.trim('/').split('/'))
        }
    }

    private fun authorized(q: Map<String, String>) = q["username"] == username && q["password"] == password

    private fun json(exchange: HttpExchange, value: Any) =
        StubData.reply(exchange, 200, value.toString(), StubData.contentType("x.json"))

    private fun api(exchange: HttpExchange, q: Map<String, String>) {
        // What a panel answers for refused credentials.
        if (!authorized(q)) return json(exchange, JSONObject().put("user_info", JSONObject().put("auth", 0)))
        val category = q["category_id"]
        when (val action = q["action"]) {
            null, "" -> json(exchange, accountInfo())
            "get_live_categories", "get_vod_categories", "get_series_categories" ->
                json(exchange, data.getJSONArray(action.removePrefix("get_")))
            "get_live_streams" -> json(exchange, rows("live_streams", category))
            "get_vod_streams" -> json(exchange, rows("vod_streams", category))
            "get_series" -> json(exchange, rows("series", category))
            "get_vod_info" -> json(exchange, data.getJSONObject("vod_info").optJSONObject(q["vod_id"] ?: "")
                ?: JSONObject().put("info", JSONArray()).put("movie_data", JSONArray()))
            "get_series_info" -> json(exchange, data.getJSONObject("series_info").optJSONObject(q["series_id"] ?: "")
                ?: JSONObject().put("seasons", JSONArray()).put("info", JSONArray()).put("episodes", JSONArray()))
            "get_short_epg" -> json(exchange, epg(q["stream_id"], q["limit"]?.toIntOrNull() ?: 4, false))
            "get_simple_data_table" -> json(exchange, epg(q["stream_id"], Int.MAX_VALUE, true))
            else -> json(exchange, JSONArray())
        }
    }

    private fun accountInfo(): JSONObject {
        val now = Instant.now()
        val info = JSONObject(account.toString())
            .put("username", username).put("password", password).put("auth", 1)
            .put("active_cons", activeConnections.toString()).put("max_connections", maxConnections.toString())
        // The url is always localhost and the timezone always UTC, whatever host runs the stub,
        // while a real panel reports its own address and zone.
        val server = JSONObject()
            .put("url", "localhost").put("port", port.toString()).put("https_port", "")
            .put("server_protocol", "http").put("rtmp_port", "").put("timezone", "UTC")
            .put("timestamp_now", now.epochSecond).put("time_now", stamp.format(now))
        return JSONObject().put("user_info", info).put("server_info", server)
    }

    private fun rows(key: String, category: String?): JSONArray {
        val out = JSONArray()
        val all = data.getJSONArray(key)
        for (i in 0 until all.length()) {
            val row = JSONObject(all.getJSONObject(i).toString())
            row.remove("only_formats")
            if (category.isNullOrEmpty() || row.optString("category_id") == category) out.put(row)
        }
        return out
    }

    private fun live(id: String): JSONObject? = find("live_streams", "stream_id", id)

    private fun find(key: String, field: String, id: String): JSONObject? {
        val all = data.getJSONArray(key)
        return (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.optString(field) == id }
    }

    private fun episode(id: String): Boolean {
        val infos = data.getJSONObject("series_info")
        return infos.keys().asSequence().any { series ->
            val seasons = infos.getJSONObject(series).optJSONObject("episodes") ?: return@any false
            seasons.keys().asSequence().any { season ->
                val list = seasons.getJSONArray(season)
                (0 until list.length()).any { list.getJSONObject(it).optString("id") == id }
            }
        }
    }

    /** Short EPG rows for a stream's epg_channel_id, from guide.xml; titles base64 as panels send them. */
    private fun epg(streamId: String?, limit: Int, table: Boolean): JSONObject {
        val now = Instant.now()
        val stream = streamId?.let(::live)
        val channel = stream?.optString("epg_channel_id").orEmpty()
        val archive = stream?.optInt("tv_archive") == 1
        val b64 = Base64.getEncoder()
        val listings = JSONArray()
        StubData.programmes(File(dir, "guide.xml"))
            .filter { channel.isNotEmpty() && it.channel == channel && (table || it.stop.isAfter(now)) }
            .sortedBy { it.start }.take(limit)
            .forEachIndexed { i, p ->
                val row = JSONObject()
                    .put("id", "${streamId}${i}").put("epg_id", streamId).put("lang", "en")
                    .put("title", b64.encodeToString(p.title.toByteArray()))
                    .put("description", b64.encodeToString(p.description.orEmpty().toByteArray()))
                    .put("start", stamp.format(p.start)).put("end", stamp.format(p.stop))
                    .put("channel_id", channel)
                    .put("start_timestamp", p.start.epochSecond.toString())
                    .put("stop_timestamp", p.stop.epochSecond.toString())
                if (table) {
                    row.put("now_playing", if (!p.start.isAfter(now) && p.stop.isAfter(now)) 1 else 0)
                    row.put("has_archive", if (archive && p.stop.isBefore(now)) 1 else 0)
                }
                listings.put(row)
            }
        return JSONObject().put("epg_listings", listings)
    }

    /** /live|movie|series/USER/PASS/ID.EXT and /timeshift/USER/PASS/MINUTES/yyyy-MM-dd:HH-mm/ID.EXT */
    private fun stream(exchange: HttpExchange, parts: List<String>) {
        val kind = parts.firstOrNull()
        val size = if (kind == "timeshift") 6 else 4
        if (kind !in setOf("live", "movie", "series", "timeshift") || parts.size != size) return StubData.notFound(exchange)
        if (parts[1] != username || parts[2] != password) return StubData.reply(exchange, 401, "Unauthorized")
        // The count is only compared here, and no stream request raises or lowers it, while a real
        // panel counts each open stream as an active connection.
        if (activeConnections >= maxConnections) return StubData.reply(exchange, 403, "Maximum connections reached")
        val file = parts.last()
        val id = file.substringBefore('.')
        val ext = file.substringAfterLast('.', "").lowercase()
        val known = when (kind) {
            "live" -> live(id)?.let { row ->
                val only = row.optJSONArray("only_formats")
                only == null || (0 until only.length()).any { only.getString(it) == ext }
            } ?: false
            "movie" -> find("vod_streams", "stream_id", id) != null
            "series" -> episode(id)
            else -> archived(id, parts[4], parts[3].toLongOrNull())
        }
        if (!known) return StubData.notFound(exchange)
        when (ext) {
            "m3u8" -> StubData.reply(exchange, 200, StubData.hls("$id.ts", live = kind == "live"), StubData.contentType(file))
            "ts" -> StubData.reply(exchange, 200, File(dir, "sample.ts").readBytes(), StubData.contentType(file))
            "mp4", "mkv" -> StubData.reply(exchange, 200, File(dir, "sample.mp4").readBytes(), StubData.contentType(file))
            else -> StubData.notFound(exchange)
        }
    }

    /** A past start inside the channel's tv_archive_duration days. */
    private fun archived(id: String, start: String, minutes: Long?): Boolean {
        val row = live(id) ?: return false
        if (row.optInt("tv_archive") != 1 || minutes == null || minutes < 1) return false
        val from = runCatching { Instant.from(shift.parse(start)) }.getOrNull() ?: return false
        val now = Instant.now()
        return from.isBefore(now) && !from.isBefore(now.minus(row.optLong("tv_archive_duration"), ChronoUnit.DAYS))
    }

    /** The panel as an M3U (get.php?type=m3u_plus&output=ts|m3u8). */
    private fun playlist(output: String): String = buildString {
        // The type parameter is never read, so every request gets tvg attributes and group titles
        // as with m3u_plus, while a real panel gives plain entries for type=m3u.
        append("#EXTM3U\n")
        val names = { key: String ->
            val cats = data.getJSONArray(key)
            (0 until cats.length()).associate { cats.getJSONObject(it).getString("category_id") to cats.getJSONObject(it).getString("category_name") }
        }
        val liveCats = names("live_categories")
        val vodCats = names("vod_categories")
        val live = data.getJSONArray("live_streams")
        for (i in 0 until live.length()) {
            val r = live.getJSONObject(i)
            append("#EXTINF:-1 tvg-id=\"${r.optString("epg_channel_id")}\" tvg-name=\"${r.optString("name")}\" ")
            append("tvg-logo=\"${baseUrl}${r.optString("stream_icon")}\" group-title=\"${liveCats[r.optString("category_id")]}\",${r.optString("name")}\n")
            append("$baseUrl/live/$username/$password/${r.optString("stream_id")}.$output\n")
        }
        val vod = data.getJSONArray("vod_streams")
        for (i in 0 until vod.length()) {
            val r = vod.getJSONObject(i)
            append("#EXTINF:-1 tvg-logo=\"${baseUrl}${r.optString("stream_icon")}\" group-title=\"Movies ${vodCats[r.optString("category_id")]}\",${r.optString("name")}\n")
            append("$baseUrl/movie/$username/$password/${r.optString("stream_id")}.${r.optString("container_extension")}\n")
        }
    }
}

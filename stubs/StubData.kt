/*
 * Shared part of the host stand-ins (not a stand-in itself): finds stubs/data/, fills the data
 * files' placeholders ({{BASE}} = the serving stand-in's base URL, {{T+N}} / {{T-N}} = an XMLTV
 * stamp N minutes from the current hour), reads the guide's programmes, writes HLS playlists, and
 * runs one JDK HttpServer on localhost.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

object StubData {
    /** stubs/data/ under the working directory (Maven's is the project), or -Dstubs.data=DIR. */
    val dir: File
        get() = System.getProperty("stubs.data")?.let(::File)
            ?: listOf(File("stubs/data"), File("../stubs/data")).firstOrNull { it.isDirectory }
            ?: File("stubs/data")

    const val XMLTV_PATTERN = "yyyyMMddHHmmss Z"
    private val xmltv = DateTimeFormatter.ofPattern(XMLTV_PATTERN).withZone(ZoneOffset.UTC)
    private val slot = Regex("""\{\{T([+-]\d+)\}\}""")

    /** The hour that {{T+0}} stands for. */
    fun hour(now: Instant = Instant.now()): Instant = now.truncatedTo(ChronoUnit.HOURS)

    fun fill(text: String, base: String, now: Instant = Instant.now()): String {
        val t0 = hour(now)
        return slot.replace(text.replace("{{BASE}}", base)) {
            xmltv.format(t0.plus(it.groupValues[1].toLong(), ChronoUnit.MINUTES))
        }
    }

    fun text(name: String, base: String, dir: File = this.dir): String? =
        File(dir, name).takeIf { it.isFile }?.let { fill(it.readText(), base) }

    data class Slot(val channel: String, val title: String, val description: String?, val start: Instant, val stop: Instant)

    /** Every programme of a guide file, times filled in for now. */
    fun programmes(guide: File, base: String = ""): List<Slot> {
        if (!guide.isFile) return emptyList()
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(fill(guide.readText(), base).byteInputStream())
        val nodes = doc.getElementsByTagName("programme")
        return (0 until nodes.length).map { nodes.item(it) as Element }.map { p ->
            fun child(tag: String) = p.getElementsByTagName(tag).item(0)?.textContent?.trim()
            Slot(
                p.getAttribute("channel"), child("title").orEmpty(), child("desc"),
                Instant.from(xmltv.parse(p.getAttribute("start"))), Instant.from(xmltv.parse(p.getAttribute("stop"))),
            )
        }
    }

    /**
     * An HLS media playlist whose segments are [segment] (relative to the playlist's URL): live
     * slides a three-segment window of 2 s, otherwise [count] segments closed by ENDLIST.
     */
    fun hls(segment: String, live: Boolean, count: Int = 3, now: Instant = Instant.now()): String = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n")
        append("#EXT-X-MEDIA-SEQUENCE:${if (live) now.epochSecond / 2 else 0}\n")
        if (!live) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        repeat(count) { append("#EXTINF:2.0,\n$segment\n") }
        if (!live) append("#EXT-X-ENDLIST\n")
    }

    fun gzip(bytes: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()

    fun contentType(name: String): String = when (name.substringAfterLast('.').lowercase()) {
        "m3u" -> "audio/x-mpegurl"
        "m3u8" -> "application/vnd.apple.mpegurl"
        "xml" -> "application/xml; charset=utf-8"
        "gz" -> "application/gzip"
        "json" -> "application/json; charset=utf-8"
        "ts" -> "video/mp2t"
        "mp4", "mkv" -> "video/mp4"
        "png" -> "image/png"
        "html" -> "text/html; charset=utf-8"
        else -> "application/octet-stream"
    }

    fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    fun reply(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        if (exchange.requestMethod == "HEAD") {
            exchange.responseHeaders.set("Content-Length", body.size.toString())
            exchange.sendResponseHeaders(code, -1)
        } else {
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        exchange.close()
    }

    fun reply(exchange: HttpExchange, code: Int, body: String, type: String = "text/plain; charset=utf-8") =
        reply(exchange, code, body.toByteArray(), type)

    fun notFound(exchange: HttpExchange) = reply(exchange, 404, "Not found")
}

/** One JDK HttpServer bound to localhost; port 0 takes a free port. */
abstract class StubHttp(private val requestedPort: Int) : Closeable {
    private var server: HttpServer? = null

    val port: Int get() = server?.address?.port ?: error("${javaClass.simpleName} is not started")

    /** http://localhost:PORT, without a trailing slash. */
    val baseUrl: String get() = "http://localhost:$port"

    /** Paths asked for since start, in order ("METHOD /path?query"). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    protected abstract fun handle(exchange: HttpExchange)

    fun start(): StubHttp {
        if (server != null) return this
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("localhost"), requestedPort), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, javaClass.simpleName).apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI}"
            try {
                handle(exchange)
            } catch (e: Exception) {
                runCatching { StubData.reply(exchange, 500, e.toString()) }
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    override fun close() = stop()
}

/*
 * A stand-in for a web host of M3U playlists and XMLTV guides: GET /NAME serves stubs/data/NAME
 * (playlist.m3u, guide.xml, ...; .m3u, .m3u8 and .xml files have {{BASE}} and {{T+N}} filled in),
 * /NAME.gz gzips NAME when no such file exists, /media/... serves the small real media files
 * (sample.ts for .ts, sample.mp4 for .mp4, an HLS playlist for .m3u8) and /images/... logo.png.
 * Anything else is 404.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import java.io.File

class FileServerStub(port: Int = 0, private val dir: File = StubData.dir) : StubHttp(port) {
    /** The URL of a data file, e.g. url("playlist.m3u"). */
    fun url(name: String): String = "$baseUrl/$name"

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val name = path.removePrefix("/")
        when {
            ".." in name || name.isEmpty() -> StubData.notFound(exchange)
            name.startsWith("media/") -> when (name.substringAfterLast('.').lowercase()) {
                "ts" -> send(exchange, File(dir, "sample.ts"), name)
                "mp4" -> send(exchange, File(dir, "sample.mp4"), name)
                "m3u8" -> StubData.reply(exchange, 200, StubData.hls(name.substringAfterLast('/').substringBeforeLast('.') + ".ts",
                    live = name.startsWith("media/live/")), StubData.contentType(name))
                else -> StubData.notFound(exchange)
            }
            name.startsWith("images/") -> send(exchange, File(dir, "logo.png"), "logo.png")
            File(dir, name).isFile -> send(exchange, File(dir, name), name)
            name.endsWith(".gz") && File(dir, name.removeSuffix(".gz")).isFile ->
                StubData.reply(exchange, 200, StubData.gzip(bytes(File(dir, name.removeSuffix(".gz")))), StubData.contentType(name))
            else -> StubData.notFound(exchange)
        }
    }

    private fun bytes(file: File): ByteArray = when (file.extension.lowercase()) {
        "m3u", "m3u8", "xml" -> StubData.fill(file.readText(), baseUrl).toByteArray()
        else -> file.readBytes()
    }

    private fun send(exchange: HttpExchange, file: File, name: String) =
        StubData.reply(exchange, 200, bytes(file), StubData.contentType(name))
}

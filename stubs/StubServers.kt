/*
 * Starts the three host stand-ins together on localhost (not a stand-in itself): the Xtream panel,
 * the playlist/guide file server and the licence server. The start command and the screen tests use
 * it; `main` keeps them running for a manual try.
 */
package stubs

import java.io.Closeable

class StubServers : Closeable {
    val panel = XtreamPanelStub().apply { start() }
    val files = FileServerStub().apply { start() }
    val license = LicenseServerStub().apply { start() }

    override fun close() {
        panel.stop()
        files.stop()
        license.stop()
    }
}

fun main() {
    val servers = StubServers()
    println("panel ${servers.panel.baseUrl} (${servers.panel.username}/${servers.panel.password})")
    println("playlist ${servers.files.url("playlist.m3u")}, guide ${servers.files.url("guide.xml")}")
    println("licence ${servers.license.baseUrl}")
    Thread.currentThread().join()
}

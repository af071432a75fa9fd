/*
 * Unit tests for the parser package: M3U and XMLTV reading, the Xtream client, short EPG, catch-up
 * URLs, licence tokens and playback fallbacks. Most tests pass literal input and check the parsed
 * fields. The Xtream tests instead run the real client against a local panel through fetchEdited.
 * Its OkHttp interceptor rewrites a single panel response, so one malformed answer can be checked
 * while every other answer stays intact.
 */
package com.obdenix.parser

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.XtreamPanelStub
import java.time.Instant
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ParserTest {
    /**
     * Three entries: a live channel with tvg attributes, and two episodes of one show, numbered as
     * S02E05 and as 3x04, the two season-episode forms checked below.
     */
    private val playlist = """
        #EXTM3U
        #EXTINF:-1 tvg-id="news.one" tvg-logo="http://localhost/n.png" group-title="News",News One
        http://localhost/live/u/p/101.m3u8
        #EXTINF:-1 group-title="Shows",Night Talk S02E05
        http://localhost/series/u/p/7.mp4
        #EXTINF:-1 group-title="Shows",Night Talk 3x04
        http://localhost/series/u/p/8.mp4
    """.trimIndent()

    @Test
    fun m3uReadsAttributesAndSeriesNumbers() {
        val items = M3uParser.parse(playlist)
        assertEquals(3, items.size)
        assertEquals("news.one", items[0].tvgId)
        assertEquals("News", items[0].group)
        assertEquals("live", items[0].kind)
        // "Night Talk S02E05" gives season 2 and episode 5, and a show title without the marker;
        // "Night Talk 3x04" gives 3 and 4.
        assertEquals(2, items[1].season)
        assertEquals(5, items[1].episode)
        assertEquals("Night Talk", items[1].showTitle)
        assertEquals(3, items[2].season)
        assertEquals(4, items[2].episode)
    }

    @Test
    fun m3uRefusesAPlaylistOverTheLimit() {
        try {
            // A 10-byte limit is far below this playlist's size, so parse must throw
            // PlaylistRejected instead of returning items.
            M3uParser.parse(playlist, maxBytes = 10)
            fail("an oversized playlist must be refused")
        } catch (e: PlaylistRejected) {
            // expected
        }
    }

    @Test
    fun xmltvReadsProgrammesAndNowNext() {
        val guide = """
            <?xml version="1.0" encoding="UTF-8"?>
            <tv>
              <programme channel="news.one" start="20260101100000 +0000" stop="20260101110000 +0000"><title>Morning</title></programme>
              <programme channel="news.one" start="20260101110000 +0000" stop="20260101120000 +0000"><title>Noon</title></programme>
              <programme channel="news.one" start="20260101120000 +1900" stop="20260101130000 +1900"><title>Out of range</title></programme>
            </tv>
        """.trimIndent().toByteArray()
        // A programme whose offset no zone can have is dropped, not the whole guide.
        val programmes = XmltvParser.parse(guide)
        assertEquals(2, programmes.size)
        // Prefixing a byte-order mark must give the same programme list.
        assertEquals(programmes, XmltvParser.parse("\uFEFF".toByteArray() + guide))
        // At 10:30 UTC the 10:00–11:00 programme is on now and the 11:00–12:00 one is next.
        val (now, next) = EpgIndex.nowNext("news.one", programmes, Instant.parse("2026-01-01T10:30:00Z"))
        assertEquals("Morning", now?.title)
        assertEquals("Noon", next?.title)
    }

    /** The stand-in panel's catalogue, its answer to [action] (null for the login) changed by [edit]. */
    private fun fetchEdited(action: String?, edit: (String) -> String) = XtreamPanelStub().use { panel ->
        panel.start()
        // Every response passes unchanged except the one whose action query parameter equals
        // [action]. A login request has no action parameter, so queryParameter returns null and
        // matches a null [action].
        val http = PanelClient.http().newBuilder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            if (chain.request().url.queryParameter("action") != action) response
            else response.newBuilder().body(edit(response.body!!.string()).toResponseBody()).build()
        }.build()
        XtreamClient(http).fetch(panel.baseUrl, panel.username, panel.password)
    }

    @Test
    fun xtreamNotesATruncatedListAndKeepsTheOtherListings() {
        // Cutting the movie list to its first 20 characters leaves it unreadable. The catalogue
        // must still hold live channels and series, mark itself partial, and keep a note that
        // starts with the failed action.
        val catalog = fetchEdited("get_vod_streams") { it.take(20) }
        assertTrue(catalog.live.isNotEmpty() && catalog.series.isNotEmpty() && catalog.movies.isEmpty())
        assertTrue(catalog.notes.toString(), catalog.partial && catalog.notes.any { it.startsWith("get_vod_streams") })
    }

    @Test
    fun xtreamAcceptsAuthAsTheWordTrue() {
        // The login gives auth as the string "true", and the import must still go on to list
        // channels.
        assertTrue(fetchEdited(null) { """{"user_info":{"auth":"true"}}""" }.live.isNotEmpty())
    }

    @Test
    fun xtreamReadsANullGuideIdAndCategoryAsAbsent() {
        val channel = fetchEdited("get_live_streams") {
            """[{"stream_id":1,"name":"One","epg_channel_id":null,"category_id":null}]"""
        }.live.single()
        // JSON nulls for the guide id and the category must come back as Kotlin nulls.
        assertEquals(listOf(null, null), listOf(channel.tvgId, channel.group))
    }

    @Test
    fun shortEpgKeepsAListingNamedOnlyByItsEpgId() {
        // channel_id is empty and the title arrives encoded. The row must be kept under its
        // epg_id, and its title must be handed back as the assertion states.
        val body = """[{"epg_id":"7","channel_id":"","title":"TmV3cw==","start_timestamp":"60","stop_timestamp":"120"}]"""
        assertEquals(listOf("7" to "News"), ShortEpg.parse(body).map { it.channel to it.title })
    }

    @Test
    fun catchupBuildsATimeshiftUrlWithinTheArchiveWindow() {
        val item = MediaItem("News", "http://localhost:8080/live/u/p/101.m3u8", "News", null, "news.one", "live",
            catchup = "xc", catchupDays = 2)
        assertTrue(Catchup.available(item))
        val now = 1_767_261_600L
        // With a two-day archive, a programme from an hour ago to half an hour ago lies inside the
        // window, so a timeshift URL carrying stream 101 is built.
        val url = Catchup.url(item, now - 3600, now - 1800, now)
        assertTrue(url!!, url.contains("/timeshift/u/p/") && url.contains("101"))
        // Older than the archive's days, or ending before it starts: no URL.
        assertNull(Catchup.url(item, now - 3 * 86_400L, now - 3 * 86_400L + 60, now))
        assertNull(Catchup.url(item, now - 60, now - 120, now))
    }

    @Test
    fun licenceTokenRefusesAMalformedTokenAWrongSizedKeyAndAMismatchedSignature() {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val payload = """{"device_install_id":"dev","status":"active","offline_until":"2099-01-01T00:00:00Z"}"""
        // A token is base64url payload, a dot, and a base64url signature, without padding; this
        // signature has the 64-byte Ed25519 length.
        val unsigned = b64.encodeToString(payload.toByteArray()) + "." + b64.encodeToString(ByteArray(64))
        // A well-formed Ed25519 public key (the curve's base point) that signed none of these.
        val key = ByteArray(32) { if (it == 0) 0x58 else 0x66 }
        // Three refusals in turn, and each must throw LicenseRejected: a token with no dot, a
        // 31-byte key, and a well-formed token checked against a key that did not sign it.
        for ((token, publicKey) in listOf("no-dot" to key, unsigned to key.copyOf(31), unsigned to key)) {
            try {
                LicenseVerifier.verify(token, publicKey)
                fail("refused token accepted: $token")
            } catch (e: LicenseRejected) {
                // expected
            }
        }
    }

    @Test
    fun streamFormatsPreferHlsAndFallBackToTheOtherOnAnHttpError() {
        // preferred ignores spaces, a leading dot and letter case, and picks HLS when it is
        // offered; "mpegts" counts as ts.
        assertEquals("m3u8", StreamFormats.preferred(listOf("ts", " .M3U8")))
        assertEquals("ts", StreamFormats.preferred(listOf("mpegts")))
        // fallback swaps a live HLS URL's extension for .ts and keeps the query; a movie's .mp4
        // URL gets no alternative.
        assertEquals("http://h/live/u/p/1.ts?x=1", StreamFormats.fallback("http://h/live/u/p/1.m3u8?x=1"))
        assertNull(StreamFormats.fallback("http://h/movie/u/p/1.mp4"))
        // On a 404, PRIMARY moves to FORMAT with the .ts URL. FORMAT then moves to AGENT with the
        // player's user agent, and after AGENT no further step is returned.
        val first = PlaybackRequest.nextAfter("http://h/live/u/p/1.m3u8", PlaybackStage.PRIMARY, 404)!!
        assertEquals(PlaybackStage.FORMAT to "http://h/live/u/p/1.ts", first.stage to first.attempt.url)
        val agent = PlaybackRequest.nextAfter("http://h/live/u/p/1.m3u8", first.stage, 404)!!
        assertEquals(PlaybackStage.AGENT to PlayerAgent.USER_AGENT, agent.stage to agent.attempt.headers.userAgent)
        assertNull(PlaybackRequest.nextAfter("http://h/live/u/p/1.m3u8", agent.stage, 404))
        // A 302 does not start the ladder, so no next attempt comes back.
        assertNull(PlaybackRequest.nextAfter("http://h/live/u/p/1.m3u8", PlaybackStage.PRIMARY, 302))
        // The panel's base has no trailing slash, so stream paths do not start with "//".
        assertEquals("http://h:8080", SourceAddress.panelBase("http://u:p@h:8080/player_api.php?x=1".toHttpUrl()))
    }
}

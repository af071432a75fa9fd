/*
 * Room database tests on Robolectric's application: an upgrade from a hand-built version-one file,
 * the DAO's queries, literal search, neighbours and dialling among ungrouped channels, and a
 * short-EPG refresh against the panel stub. Each test opens the database through AppDatabase.open
 * and fills it through the DAO or through raw SQL. The item helper puts every row under source s1,
 * with a live URL built from its id.
 */
package com.obdenix.player.data

import android.database.sqlite.SQLiteDatabase
import com.obdenix.player.LibraryCatalog
import com.obdenix.player.UgiModel
import com.obdenix.player.refreshShortEpg
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubKeyStore
import stubs.XtreamPanelStub

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun item(id: String, name: String, group: String?, kind: String = "live", tvgId: String? = null) =
        ItemEntity(id, "s1", name, "http://localhost/live/u/p/$id.ts", group, null, tvgId, kind)

    @Test
    fun migratesVersionOneToSeven() = runBlocking {
        // The old schema and its rows are written with plain SQLite before Room opens the file, so
        // the upgrade runs on real version-one data.
        val old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("obdenix.db").apply { parentFile?.mkdirs() }, null)
        listOf(
            "CREATE TABLE sources (id TEXT NOT NULL, name TEXT NOT NULL, kind TEXT NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(id))",
            "CREATE TABLE items (id TEXT NOT NULL, sourceId TEXT NOT NULL, name TEXT NOT NULL, url TEXT NOT NULL, groupName TEXT, logo TEXT, tvgId TEXT, kind TEXT NOT NULL, PRIMARY KEY(id))",
            "CREATE TABLE programmes (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvgId TEXT NOT NULL, title TEXT NOT NULL, startMs INTEGER NOT NULL, stopMs INTEGER NOT NULL)",
            "CREATE TABLE favorites (itemId TEXT NOT NULL, addedAt INTEGER NOT NULL, PRIMARY KEY(itemId))",
            "CREATE TABLE recents (itemId TEXT NOT NULL, title TEXT NOT NULL, url TEXT NOT NULL, positionMs INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(itemId))",
            "CREATE TABLE profiles (id TEXT NOT NULL, name TEXT NOT NULL, isChild INTEGER NOT NULL, pinSalt TEXT, pinHash TEXT, PRIMARY KEY(id))",
            "INSERT INTO sources VALUES ('s1', 'Old', 'm3u', 5)",
            "INSERT INTO items VALUES ('a', 's1', 'Alpha', 'http://localhost/a.ts', 'News', NULL, NULL, 'live')",
            "INSERT INTO favorites VALUES ('a', 7)",
            "INSERT INTO recents VALUES ('a', 'Alpha', 'http://localhost/a.ts', 1200, 9)",
        ).forEach(old::execSQL)
        // Recording version 1 makes Room upgrade the file from that version on the next open.
        old.version = 1
        old.close()

        val dao = AppDatabase.open(app).dao()
        // Rows from before profiles existed come back under the home profile, the saved position
        // of 1200 ms is kept, and the new maxConnections column reads -1.
        assertEquals(listOf("a"), dao.observeFavoriteIds("home").first())
        assertEquals(1200L, dao.observeRecents("home").first().single().positionMs)
        assertEquals(-1, dao.source("s1")!!.maxConnections)
    }

    @Test
    fun daoQueriesReturnTheirRows() = runBlocking {
        val dao = AppDatabase.open(app).dao()
        dao.insertSource(SourceEntity("s0", "Old", "xtream", 1, serverUrl = "http://localhost:1", username = "u"))
        dao.replaceSource(SourceEntity("s1", "New", "m3u", 2),
            listOf(item("a", "Alpha", "News"), item("c", "Charlie", "News"), item("e", "Echo", "News"),
                item("m", "Bravo", "News", kind = "movie"), item("z", "Zulu", "Sport")))
        // The assertion expects s1, updated at 2, ahead of s0, updated at 1.
        assertEquals(listOf("s1", "s0"), dao.observeSources().first().map { it.id })
        assertEquals("s0", dao.findSource("xtream", "http://localhost:1", "u")?.id)
        // The live News items sorted by name are Alpha, Charlie and Echo, so Charlie has a before
        // it and e after it; the movie Bravo and Sport's Zulu are left out.
        assertEquals(listOf("a"), dao.channelsBefore("s1", "News", "Charlie").map { it.id })
        assertEquals(listOf("e"), dao.channelsAfter("s1", "News", "Charlie").map { it.id })
        assertEquals(listOf("a", "c", "e"), dao.liveGroup("s1", "News").map { it.id })

        dao.favorite(FavoriteEntity("p", "a", 1))
        dao.favorite(FavoriteEntity("p", "z", 2))
        // Favourites come newest first: z, added at 2, before a, added at 1.
        assertEquals(listOf("z", "a"), dao.observeFavorites("p").first().map { it.id })
        dao.unfavorite("p", "z")
        assertEquals(listOf("a"), dao.observeFavoriteIds("p").first())
        // Both a and z belong to s1, so clearing that source's favourites leaves profile p with
        // none.
        dao.clearFavoritesForSource("s1")
        assertEquals(emptyList<String>(), dao.observeFavoriteIds("p").first())
    }

    @Test
    fun searchTakesWildcardsLiterally() = runBlocking {
        val dao = AppDatabase.open(app).dao()
        dao.insertItems(listOf(item("a", "News_HD", "News"), item("b", "News HD", "News"), item("c", "100% Hits", "Music")))
        val catalog = LibraryCatalog(dao)
        // _ and % are SQL LIKE wildcards. Taken literally, "news_" must not match "News HD", and
        // "100%" matches only "100% Hits".
        assertEquals(listOf("a"), catalog.search("news_").map { it.id })
        assertEquals(listOf("c"), catalog.search("100%").map { it.id })
    }

    @Test
    fun channelsWithoutAGroupZapAndDial() = runBlocking {
        val dao = AppDatabase.open(app).dao()
        val current = item("c", "Charlie", null)
        dao.insertItems(listOf(item("a", "Alpha", null), item("b", "Bravo", "News"), current, item("e", "Echo", null)))
        val catalog = LibraryCatalog(dao)
        // The ungrouped channels a, c and e form one list. From c, -1 gives a and +1 gives e, and
        // channel 3 is e, the third of them; Bravo, in News, is not counted.
        assertEquals(listOf("a", "e", "e"),
            listOf(catalog.neighbor(current, -1), catalog.neighbor(current, 1), catalog.channel(current, 3)).map { it?.id })
    }

    @Test
    fun shortEpgRefreshStoresProgrammes() = runBlocking {
        StubKeyStore.install()
        XtreamPanelStub().use { panel ->
            panel.start()
            val model = UgiModel(app)
            // The panel login is stored under xtream:s1 as address, user and password on separate
            // lines. The key matches the item's source s1, so the refresh can reach the panel and
            // store programmes for alpha.news.
            model.credentials.putSecret("xtream:s1", "${panel.baseUrl}\n${panel.username}\n${panel.password}")
            refreshShortEpg(model, item("101", "Alpha News", "News", tvgId = "alpha.news"))
            assertTrue(model.dao.programmesFor("alpha.news").isNotEmpty())
        }
    }
}

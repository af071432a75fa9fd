/*
 * Declares Room access for sources, items, profiles, favorites, recents and the programme guide.
 * Flow-returning queries emit again whenever their tables change, while suspend functions run
 * once. Most writes use REPLACE, so a row with an existing key is overwritten. When cleaning up a
 * source, delete its favorites and recents before calling deleteItems, because those deletes find
 * rows through the source's items.
 */
package com.obdenix.player.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface LibraryDao {
    // ---- reads ----
    @Query("SELECT * FROM sources ORDER BY updatedAt DESC")
    fun observeSources(): Flow<List<SourceEntity>>

    /**
     * Loads the whole items table with no ordering or limit, and emits it again on every change to
     * items.
     */
    @Query("SELECT * FROM items")
    fun observeItems(): Flow<List<ItemEntity>>

    @Query("SELECT * FROM sources WHERE id = :id")
    suspend fun source(id: String): SourceEntity?

    @Query("SELECT * FROM sources WHERE kind = :kind AND serverUrl = :server AND username = :username LIMIT 1")
    suspend fun findSource(kind: String, server: String, username: String): SourceEntity?

    @Query("SELECT * FROM items WHERE kind = :kind ORDER BY name LIMIT :limit OFFSET :offset")
    suspend fun pageKind(kind: String, limit: Int, offset: Int): List<ItemEntity>

    // One page of a single category.
    @Query("SELECT * FROM items WHERE kind = :kind AND groupName = :group ORDER BY name LIMIT :limit OFFSET :offset")
    suspend fun pageInGroup(kind: String, group: String, limit: Int, offset: Int): List<ItemEntity>

    /**
     * Nulls are filtered out and DISTINCT merges duplicates, so items without a groupName never
     * show up as a category.
     */
    @Query("SELECT DISTINCT groupName FROM items WHERE kind = :kind AND groupName IS NOT NULL ORDER BY groupName")
    suspend fun groups(kind: String): List<String>

    // Previous/next live channels inside the SAME category.
    @Query("SELECT * FROM items WHERE sourceId = :sourceId AND kind = 'live' AND IFNULL(groupName, '') = :group AND name < :name ORDER BY name DESC LIMIT 1")
    suspend fun channelsBefore(sourceId: String, group: String, name: String): List<ItemEntity>

    /**
     * With channelsBefore, this finds the nearest neighbours by name. For channels A, C and E with
     * C current, channelsBefore returns [A] and channelsAfter returns [E]. At either end the list
     * is empty. Names compare by SQLite's default text ordering.
     */
    @Query("SELECT * FROM items WHERE sourceId = :sourceId AND kind = 'live' AND IFNULL(groupName, '') = :group AND name > :name ORDER BY name ASC LIMIT 1")
    suspend fun channelsAfter(sourceId: String, group: String, name: String): List<ItemEntity>

    // Every live channel of one category, alphabetical.
    @Query("SELECT * FROM items WHERE sourceId = :sourceId AND kind = 'live' AND IFNULL(groupName, '') = :group ORDER BY name ASC")
    suspend fun liveGroup(sourceId: String, group: String): List<ItemEntity>

    /**
     * If several items share a tvgId, the row LIMIT 1 returns is not fixed, because the query has
     * no ORDER BY.
     */
    @Query("SELECT * FROM items WHERE tvgId = :tvgId LIMIT 1")
    suspend fun findByTvg(tvgId: String): ItemEntity?

    @Query("SELECT * FROM items WHERE name LIKE :like ESCAPE '\\' ORDER BY name LIMIT 100")
    suspend fun search(like: String): List<ItemEntity>

    // ---- profiles ----
    @Query("SELECT * FROM profiles")
    fun observeProfiles(): Flow<List<ProfileEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun profile(row: ProfileEntity)

    @Query("DELETE FROM profiles WHERE id = :id")
    suspend fun deleteProfile(id: String)

    // ---- counts ----
    @Query("SELECT COUNT(*) FROM profiles")
    suspend fun profileCount(): Int

    // ---- favorites ----
    @Query("SELECT * FROM items i INNER JOIN favorites f ON f.itemId = i.id WHERE f.profileId = :profileId ORDER BY f.addedAt DESC")
    fun observeFavorites(profileId: String): Flow<List<ItemEntity>>

    /**
     * Returns only ids, so callers can test membership without the join to items.
     */
    @Query("SELECT itemId FROM favorites WHERE profileId = :profileId")
    fun observeFavoriteIds(profileId: String): Flow<List<String>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun favorite(row: FavoriteEntity)

    @Query("DELETE FROM favorites WHERE profileId = :profileId AND itemId = :id")
    suspend fun unfavorite(profileId: String, id: String)

    // ---- recents / resume ----
    @Query("SELECT * FROM recents WHERE profileId = :profileId")
    fun observeRecents(profileId: String): Flow<List<RecentEntity>>

    /**
     * Recording a row with the same primary key replaces the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun recent(row: RecentEntity)

    @Query("DELETE FROM recents WHERE profileId = :profileId AND itemId = :itemId")
    suspend fun forgetRecent(profileId: String, itemId: String)

    @Query("DELETE FROM recents WHERE profileId = :profileId")
    suspend fun clearRecents(profileId: String)

    /**
     * Finds rows through the items table, so it must run before deleteItems for the same source or
     * it removes nothing.
     */
    @Query("DELETE FROM recents WHERE itemId IN (SELECT id FROM items WHERE sourceId = :sourceId)")
    suspend fun clearRecentsForSource(sourceId: String)

    /**
     * Keeps the recents list but resets every resume position of the profile to zero.
     */
    @Query("UPDATE recents SET positionMs = 0 WHERE profileId = :profileId")
    suspend fun clearResume(profileId: String)

    // ---- programme guide ----
    @Query("SELECT * FROM programmes")
    fun observeGuide(): Flow<List<ProgrammeEntity>>

    @Query("SELECT * FROM programmes WHERE tvgId = :tvgId ORDER BY startMs")
    suspend fun programmesFor(tvgId: String): List<ProgrammeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProgrammes(rows: List<ProgrammeEntity>)

    @Query("DELETE FROM programmes")
    suspend fun clearGuide()

    // ---- writes ----
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSource(source: SourceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<ItemEntity>)

    @Query("DELETE FROM items WHERE sourceId = :sourceId")
    suspend fun deleteItems(sourceId: String)

    @Query("DELETE FROM sources WHERE id = :id")
    suspend fun deleteSource(id: String)

    @Query("DELETE FROM favorites WHERE profileId = :profileId")
    suspend fun clearFavorites(profileId: String)

    /**
     * Follows the same ordering rule as clearRecentsForSource: it only matches while the source's
     * items still exist.
     */
    @Query("DELETE FROM favorites WHERE itemId IN (SELECT id FROM items WHERE sourceId = :sourceId)")
    suspend fun clearFavoritesForSource(sourceId: String)

    // Replaces a source: stores it, clears its old items, then inserts the new
    // items in chunks of 400.
    @Transaction
    suspend fun replaceSource(source: SourceEntity, items: List<ItemEntity>) {
        // Because the steps run in one transaction, readers never see the source after its old
        // items are deleted but before the new ones are inserted. A failure in any step rolls back
        // all of them.
        insertSource(source)
        deleteItems(source.id)
        // Inserts in chunks of at most 400 rows, so 1000 items go in as 400, 400 and 200. An empty
        // list leaves the source with no items.
        items.chunked(400).forEach { insertItems(it) }
    }

}

/*
 * Defines the Room database over six entity tables at schema version 7, plus the chain of
 * hand-written migrations that carry an older on-device file forward one version at a time. Most
 * steps change a table by creating a `_next` copy, filling it with INSERT…SELECT using defaults
 * for new NOT NULL columns, dropping the original and renaming the copy. Only nullable additions
 * use plain ALTER TABLE ADD COLUMN. The shared itemIndices helper recreates the items indexes
 * whenever that table is rebuilt. open registers all six migrations, so any version from 1 to 6
 * reaches 7; a missing step would make Room fail instead of wiping data.
 */
package com.obdenix.player.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Any change to these entities needs a version bump and a matching Migration. After migrating,
 * Room checks the resulting tables and indexes against the schema it derives from the entities, so
 * the SQL below must reproduce it exactly.
 */
@Database(
    entities = [
        SourceEntity::class, ItemEntity::class, ProgrammeEntity::class,
        FavoriteEntity::class, RecentEntity::class, ProfileEntity::class,
    ],
    version = 7,
)
/**
 * Room generates the concrete subclass; instances come only from open in the companion.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies the body; all queries in the app go through this one LibraryDao.
     */
    abstract fun dao(): LibraryDao

    /**
     * The migrations are private and reach Room only through the addMigrations list in open.
     */
    companion object {
        /** v1 → v2: profil desteği + catchup sütunları + programmes indeksi. Veri korunur. */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Room runs this inside the upgrade transaction, so if any statement throws, the file
            // stays at version 1.
            override fun migrate(db: SupportSQLiteDatabase) {
                // items yeniden oluşturulur (catchup sütunları eklenir) ve veri kopyalanır.
                db.execSQL(
                    "CREATE TABLE `items_next` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, `url` TEXT NOT NULL, `groupName` TEXT, `logo` TEXT, " +
                        "`tvgId` TEXT, `kind` TEXT NOT NULL, `catchup` TEXT, " +
                        "`catchupDays` INTEGER NOT NULL, `catchupSource` TEXT, " +
                        "PRIMARY KEY(`id`))",
                )
                // INSERT…SELECT matches columns by position, so the SELECT list must line up with
                // the column list. Existing rows get NULL catchup, catchupDays 0 and NULL
                // catchupSource.
                db.execSQL(
                    "INSERT INTO `items_next` (id, sourceId, name, url, groupName, logo, tvgId, " +
                        "kind, catchup, catchupDays, catchupSource) " +
                        "SELECT id, sourceId, name, url, groupName, logo, tvgId, kind, NULL, 0, NULL FROM `items`",
                )
                // The drop happens only after the copy succeeds, and the rename gives the copy the
                // table name Room expects.
                db.execSQL("DROP TABLE `items`")
                db.execSQL("ALTER TABLE `items_next` RENAME TO `items`")
                // Dropping items also dropped its indexes, and items_next was created without any,
                // so they are rebuilt under the names Room validates.
                db.itemIndices()

                // favorites gets a two-column primary key, which SQLite cannot add to an existing
                // table, hence the rebuild.
                db.execSQL(
                    "CREATE TABLE `favorites_next` (`profileId` TEXT NOT NULL, " +
                        "`itemId` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`profileId`, `itemId`))",
                )
                // Every existing favorite is assigned to profile id 'home'; addedAt carries over
                // unchanged.
                db.execSQL(
                    "INSERT INTO `favorites_next` (profileId, itemId, addedAt) " +
                        "SELECT 'home', itemId, addedAt FROM `favorites`",
                )
                db.execSQL("DROP TABLE `favorites`")
                db.execSQL("ALTER TABLE `favorites_next` RENAME TO `favorites`")

                // recents is rebuilt for the same reason: its new primary key is (profileId,
                // itemId).
                db.execSQL(
                    "CREATE TABLE `recents_next` (`profileId` TEXT NOT NULL, " +
                        "`itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                        "`positionMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`profileId`, `itemId`))",
                )
                // Existing recents also go to profile 'home' and keep their position and
                // timestamps.
                db.execSQL(
                    "INSERT INTO `recents_next` (profileId, itemId, title, url, positionMs, updatedAt) " +
                        "SELECT 'home', itemId, title, url, positionMs, updatedAt FROM `recents`",
                )
                db.execSQL("DROP TABLE `recents`")
                db.execSQL("ALTER TABLE `recents_next` RENAME TO `recents`")

                // The profiles rebuild adds lockedGroups as NOT NULL, which needs a value for
                // every existing row.
                db.execSQL(
                    "CREATE TABLE `profiles_next` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                        "`isChild` INTEGER NOT NULL, `pinSalt` TEXT, `pinHash` TEXT, " +
                        "`lockedGroups` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )
                // Existing profiles get '' for lockedGroups; the PIN salt and hash are copied
                // unchanged.
                db.execSQL(
                    "INSERT INTO `profiles_next` (id, name, isChild, pinSalt, pinHash, lockedGroups) " +
                        "SELECT id, name, isChild, pinSalt, pinHash, '' FROM `profiles`",
                )
                db.execSQL("DROP TABLE `profiles`")
                db.execSQL("ALTER TABLE `profiles_next` RENAME TO `profiles`")

                // With IF NOT EXISTS, these leave an existing programmes index untouched instead
                // of failing.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_programmes_tvgId` ON `programmes` (`tvgId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_programmes_startMs` ON `programmes` (`startMs`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_programmes_tvgId_startMs` ON `programmes` (`tvgId`, `startMs`)")
            }
        }

        /** v2 → v3: diziler (season/episode/seriesId/showTitle) + EPG açıklaması. */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Runs against the version-2 layout produced by MIGRATION_1_2, so its SELECT can rely
            // on the catchup columns being present.
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column list repeats the version-2 items table and adds four nullable series
                // columns at the end.
                db.execSQL(
                    "CREATE TABLE `items_next` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, `url` TEXT NOT NULL, `groupName` TEXT, `logo` TEXT, " +
                        "`tvgId` TEXT, `kind` TEXT NOT NULL, `catchup` TEXT, " +
                        "`catchupDays` INTEGER NOT NULL, `catchupSource` TEXT, " +
                        "`season` INTEGER, `episode` INTEGER, `seriesId` TEXT, `showTitle` TEXT, " +
                        "PRIMARY KEY(`id`))",
                )
                // The catchup values carry over; season, episode, seriesId and showTitle start as
                // NULL on every row.
                db.execSQL(
                    "INSERT INTO `items_next` (id, sourceId, name, url, groupName, logo, tvgId, " +
                        "kind, catchup, catchupDays, catchupSource, season, episode, seriesId, showTitle) " +
                        "SELECT id, sourceId, name, url, groupName, logo, tvgId, kind, " +
                        "catchup, catchupDays, catchupSource, NULL, NULL, NULL, NULL FROM `items`",
                )
                db.execSQL("DROP TABLE `items`")
                db.execSQL("ALTER TABLE `items_next` RENAME TO `items`")
                db.itemIndices()
                // A nullable column can be added in place; existing programmes read description as
                // NULL.
                db.execSQL("ALTER TABLE `programmes` ADD COLUMN `description` TEXT")
            }
        }

        /** v3 → v4: kaynak istatistikleri. */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // sources is rebuilt because seven new NOT NULL columns each need a value for the
            // existing rows.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE `sources_next` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                        "`kind` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, " +
                        "`serverUrl` TEXT NOT NULL, `username` TEXT NOT NULL, " +
                        "`liveCount` INTEGER NOT NULL, `movieCount` INTEGER NOT NULL, " +
                        "`seriesCount` INTEGER NOT NULL, `activeConnections` INTEGER NOT NULL, " +
                        "`maxConnections` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                )
                // Existing sources get empty serverUrl and username, 0 for all three counts, and
                // -1 for both connection fields.
                db.execSQL(
                    "INSERT INTO `sources_next` (id, name, kind, updatedAt, serverUrl, username, " +
                        "liveCount, movieCount, seriesCount, activeConnections, maxConnections) " +
                        "SELECT id, name, kind, updatedAt, '', '', 0, 0, 0, -1, -1 FROM `sources`",
                )
                db.execSQL("DROP TABLE `sources`")
                db.execSQL("ALTER TABLE `sources_next` RENAME TO `sources`")
                // items is not touched here; IF NOT EXISTS turns each index statement into a no-op
                // when the index already exists.
                db.itemIndices()
            }
        }

        /** v4 → v5: recents'e logo + kind. */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            // recents gains a NOT NULL kind column, so it is rebuilt again rather than altered.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE `recents_next` (`profileId` TEXT NOT NULL, " +
                        "`itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                        "`positionMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, " +
                        "`logo` TEXT, `kind` TEXT NOT NULL, " +
                        "PRIMARY KEY(`profileId`, `itemId`))",
                )
                // profileId is copied as it is, relying on the version-2 recents layout. Each old
                // row gets NULL logo and kind 'live'.
                db.execSQL(
                    "INSERT INTO `recents_next` (profileId, itemId, title, url, positionMs, updatedAt, logo, kind) " +
                        "SELECT profileId, itemId, title, url, positionMs, updatedAt, NULL, 'live' FROM `recents`",
                )
                db.execSQL("DROP TABLE `recents`")
                db.execSQL("ALTER TABLE `recents_next` RENAME TO `recents`")
            }
        }

        /** v5 → v6: hesap bilgisi (sources) + süre (recents). */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // Rebuilds both sources and recents in one transaction, so either both reach version 6
            // or neither does.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE `sources_next` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                        "`kind` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, " +
                        "`serverUrl` TEXT NOT NULL, `username` TEXT NOT NULL, " +
                        "`liveCount` INTEGER NOT NULL, `movieCount` INTEGER NOT NULL, " +
                        "`seriesCount` INTEGER NOT NULL, `activeConnections` INTEGER NOT NULL, " +
                        "`maxConnections` INTEGER NOT NULL, `accountStatus` TEXT NOT NULL, " +
                        "`expiresAt` INTEGER NOT NULL, `archiveCount` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )
                // The existing statistics carry over; new columns start at accountStatus '',
                // expiresAt -1 and archiveCount 0.
                db.execSQL(
                    "INSERT INTO `sources_next` (id, name, kind, updatedAt, serverUrl, username, " +
                        "liveCount, movieCount, seriesCount, activeConnections, maxConnections, " +
                        "accountStatus, expiresAt, archiveCount) " +
                        "SELECT id, name, kind, updatedAt, serverUrl, username, liveCount, movieCount, " +
                        "seriesCount, activeConnections, maxConnections, '', -1, 0 FROM `sources`",
                )
                db.execSQL("DROP TABLE `sources`")
                db.execSQL("ALTER TABLE `sources_next` RENAME TO `sources`")

                // durationMs is NOT NULL, so recents is rebuilt once more rather than altered.
                db.execSQL(
                    "CREATE TABLE `recents_next` (`profileId` TEXT NOT NULL, " +
                        "`itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                        "`positionMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, " +
                        "`logo` TEXT, `kind` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`profileId`, `itemId`))",
                )
                // IFNULL turns any NULL kind into 'live' so the NOT NULL column accepts the row;
                // durationMs starts at 0 for every row.
                db.execSQL(
                    "INSERT INTO `recents_next` (profileId, itemId, title, url, positionMs, updatedAt, " +
                        "logo, kind, durationMs) " +
                        "SELECT profileId, itemId, title, url, positionMs, updatedAt, logo, " +
                        "IFNULL(kind, 'live'), 0 FROM `recents`",
                )
                db.execSQL("DROP TABLE `recents`")
                db.execSQL("ALTER TABLE `recents_next` RENAME TO `recents`")
            }
        }

        /** v6 → v7: recents'e season/episode. */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            // Both new columns are nullable, so no table rebuild is needed.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing recents read season and episode as NULL until they are written again.
                db.execSQL("ALTER TABLE `recents` ADD COLUMN `season` INTEGER")
                db.execSQL("ALTER TABLE `recents` ADD COLUMN `episode` INTEGER")
            }
        }

        /** Yıkıcı migrasyon kullanılmaz. */
        fun open(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "obdenix.db")
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                )
                .build()

        // items tablosunun indeksleri.
        private fun SupportSQLiteDatabase.itemIndices() {
            // Every statement uses IF NOT EXISTS, so the helper can safely run after any step,
            // whether the indexes exist or not.
            execSQL("CREATE INDEX IF NOT EXISTS `index_items_sourceId` ON `items` (`sourceId`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_items_tvgId` ON `items` (`tvgId`)")
            // The composite indexes start with kind, or with sourceId then kind. A query filtering
            // on that prefix and ordering by groupName then name can use them without a separate
            // sort.
            execSQL("CREATE INDEX IF NOT EXISTS `index_items_kind_groupName_name` ON `items` (`kind`, `groupName`, `name`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_items_sourceId_kind_groupName_name` ON `items` (`sourceId`, `kind`, `groupName`, `name`)")
        }
    }
}

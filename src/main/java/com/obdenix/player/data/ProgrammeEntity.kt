/*
 * Room table caching guide programmes per channel. The composite tvgId-plus-startMs index lets a
 * query filter one channel and range or sort by start time from a single index.
 */
package com.obdenix.player.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Programa do guia (EPG) em cache. A chave de junção com o canal é o
 * "tvg-id". `description` pode ser null.
 */
@Entity(
    tableName = "programmes",
    indices = [Index("tvgId"), Index("startMs"), Index(value = ["tvgId", "startMs"])]
)
/**
 * The id default of 0 makes Room generate a new key on insert, and no unique index exists, so
 * inserting the same programme twice stores two rows.
 */
data class ProgrammeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val tvgId: String,
    val title: String,
    val startMs: Long,
    val stopMs: Long,
    val description: String? = null,
)

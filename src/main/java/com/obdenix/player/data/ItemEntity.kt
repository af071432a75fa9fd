/*
 * Describes the Room row stored in the items table for every playable entry, indexed on sourceId,
 * kind, groupName and tvgId to serve the DAO's filters.
 */
package com.obdenix.player.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One playable item of any kind. */
@Entity(
    tableName = "items",
    indices = [Index("sourceId"), Index("tvgId"), Index("kind", "groupName", "name"),
        Index("sourceId", "kind", "groupName", "name")],
)
/**
 * id is the primary key, so inserting a row with an existing id under REPLACE overwrites it.
 */
data class ItemEntity(
    @PrimaryKey val id: String,
    val sourceId: String,
    val name: String,
    val url: String,
    val groupName: String?,
    val logo: String?,
    val tvgId: String?,
    val kind: String,
    // Catchup (archive) settings — null when not a catchup channel.
    val catchup: String? = null,
    val catchupDays: Int = 0,
    val catchupSource: String? = null,
    // Series metadata
    val season: Int? = null,
    val episode: Int? = null,
    val seriesId: String? = null,
    val showTitle: String? = null,
)

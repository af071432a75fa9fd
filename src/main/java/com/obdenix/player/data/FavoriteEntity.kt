/*
 * Maps one favorites row, keyed by profile and item together.
 */
package com.obdenix.player.data

import androidx.room.Entity

@Entity(tableName = "favorites", primaryKeys = ["profileId", "itemId"])
data class FavoriteEntity(val profileId: String, val itemId: String, val addedAt: Long)

package com.obdenix.player

import com.obdenix.player.data.ItemEntity

/**
 * Browses a provider's catalog page by page instead of holding it all in memory.
 * Implemented over Room by [LibraryCatalog].
 */
interface CatalogSource {
    /** The group names ("categories") for one kind. */
    suspend fun groups(kind: String): List<String>

    /** One page of a group's items. An empty [group] means the whole kind. */
    suspend fun page(kind: String, group: String, offset: Int, limit: Int): List<ItemEntity>

    /** A search across everything. */
    suspend fun search(query: String): List<ItemEntity>

    /** The previous/next live channel around [item] within its group (null at the ends). */
    suspend fun neighbor(item: ItemEntity, delta: Int): ItemEntity?

    /** The live channel at the 1-based [number] within the item's group, for digit entry. */
    suspend fun channel(item: ItemEntity, number: Int): ItemEntity?
}

/*
 * Answers catalogue queries against a list of items already in memory and keeps no state: each
 * call filters the passed list afresh by kind, group or name. Stepping between live channels and
 * dialing a channel number both build the same group (same source and group name, header rows
 * removed), so their positions agree. LibraryCatalog reuses channel on a list it loads from Room.
 */
package com.obdenix.player

import com.obdenix.parser.CategoryOrder
import com.obdenix.parser.ChannelDial
import com.obdenix.parser.ChannelHeaders
import com.obdenix.parser.ChannelOrder
import com.obdenix.player.data.ItemEntity

/**
 * Pages, groups and searches over an in-memory list of catalogue items. Group lists go
 * through [CategoryOrder], so the user's category-order preference applies.
 */
object CatalogWindow {

    /** The size of one catalogue page. */
    const val PAGE = 80

    /** The group names ("categories") present for [kind], in the user's preferred order. */
    fun groups(items: List<ItemEntity>, kind: String): List<String> =
        CategoryOrder.arrange(items.asSequence().filter { it.kind == kind }.map { it.groupName.orEmpty() }.distinct().toList())

    /** A page of [kind] items, optionally restricted to one [group] ("" = the whole kind). */
    fun page(items: List<ItemEntity>, kind: String, group: String, offset: Int, limit: Int): List<ItemEntity> =
        items.asSequence()
            .filter { it.kind == kind && (group.isEmpty() || it.groupName.orEmpty() == group) }
            .drop(offset.coerceAtLeast(0))
            .take(limit.coerceAtLeast(0))
            .toList()

    /** A case-insensitive name search, capped at 50 results. */
    fun search(items: List<ItemEntity>, query: String): List<ItemEntity> {
        // Blank or whitespace-only queries match nothing, and the lazy sequence stops scanning
        // once 50 matches are found.
        val q = query.trim()
        if (q.isEmpty()) return emptyList()
        return items.asSequence().filter { it.name.contains(q, ignoreCase = true) }.take(50).toList()
    }

    /** The previous/next live channel around [item] within its group (headers skipped). */
    fun neighbor(items: List<ItemEntity>, item: ItemEntity, delta: Int): ItemEntity? {
        // Only live items have neighbours, and a zero step returns null rather than the item
        // itself.
        if (item.kind != "live" || delta == 0) return null
        // A null group name counts as the empty group, so items without one share a group.
        val group = items.filter { it.kind == "live" && it.sourceId == item.sourceId && it.groupName.orEmpty() == item.groupName.orEmpty() && !ChannelHeaders.isHeader(it.name, it.url) }
        return ChannelOrder.step(group, group.indexOfFirst { it.id == item.id }, delta)
    }

    /** The live channel at 1-based [number] within the item's group, for keypad digit entry. */
    fun channel(items: List<ItemEntity>, item: ItemEntity, number: Int): ItemEntity? {
        if (item.kind != "live" || number < 1) return null
        val group = items.filter { it.kind == "live" && it.sourceId == item.sourceId && it.groupName.orEmpty() == item.groupName.orEmpty() && !ChannelHeaders.isHeader(it.name, it.url) }
        // ChannelDial takes the typed digits as text along with the group size, and a null index
        // means there is no channel at that number.
        val index = ChannelDial.index(number.toString(), group.size)
        return if (index == null) null else group[index]
    }
}

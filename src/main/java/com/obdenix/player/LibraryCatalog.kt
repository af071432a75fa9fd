/*
 * Serves catalogue queries from the Room DAO and switches each call to the IO dispatcher, so
 * database work stays off the caller's thread. Group names pass through CategoryOrder, as in the
 * in-memory path. Digit dialing loads the whole live group and then reuses CatalogWindow.channel,
 * so channel numbering matches that path.
 */
package com.obdenix.player

import com.obdenix.parser.CategoryOrder
import com.obdenix.parser.ChannelHeaders
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.LibraryDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [CatalogSource] over the Room [LibraryDao]. Each call runs its DAO query on the IO
 * dispatcher.
 */
class LibraryCatalog(private val dao: LibraryDao) : CatalogSource {

    override suspend fun groups(kind: String): List<String> = withContext(Dispatchers.IO) {
        CategoryOrder.arrange(dao.groups(kind))
    }

    override suspend fun page(kind: String, group: String, offset: Int, limit: Int): List<ItemEntity> =
        withContext(Dispatchers.IO) {
            // The DAO methods take limit before offset, the reverse of this method's parameters.
            if (group.isEmpty()) dao.pageKind(kind, limit, offset) else dao.pageInGroup(kind, group, limit, offset)
        }

    override suspend fun search(query: String): List<ItemEntity> = withContext(Dispatchers.IO) {
        // Backslashes are escaped first so the escapes added for % and _ aren't doubled; for
        // example, 50%_off becomes the pattern %50\%\_off%.
        val q = query.trim()
        // Escape LIKE wildcards so the query is matched literally.
        if (q.isEmpty()) emptyList() else dao.search("%${q.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")}%")
    }

    override suspend fun neighbor(item: ItemEntity, delta: Int): ItemEntity? = withContext(Dispatchers.IO) {
        if (item.kind != "live" || delta == 0) null else {
            val group = item.groupName.orEmpty()
            // Only the sign of delta matters, so a step of -3 behaves the same as -1.
            val items = if (delta < 0) dao.channelsBefore(item.sourceId, group, item.name)
                        else dao.channelsAfter(item.sourceId, group, item.name)
            // Skip the current channel and any header rows.
            items.firstOrNull { it.id != item.id && !ChannelHeaders.isHeader(it.name, it.url) }
        }
    }

    override suspend fun channel(item: ItemEntity, number: Int): ItemEntity? = withContext(Dispatchers.IO) {
        val group = dao.liveGroup(item.sourceId, item.groupName.orEmpty())
        CatalogWindow.channel(group, item, number)
    }
}

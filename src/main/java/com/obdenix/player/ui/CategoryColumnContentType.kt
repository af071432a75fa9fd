/*
 * Maps a list index to a content type by applying contentType to that item.
 */
package com.obdenix.player.ui

class CategoryColumnContentType(
    internal val contentType: (Any?) -> Any?,
    internal val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws before contentType runs.
        return contentType(items[index])
    }
}

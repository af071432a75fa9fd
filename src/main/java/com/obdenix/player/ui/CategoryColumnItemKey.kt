/*
 * Maps a list index to an item key by applying key to items at that index.
 */
package com.obdenix.player.ui

class CategoryColumnItemKey(
    internal val key: (String) -> Any,
    internal val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws before key runs.
        return key(items[index])
    }
}

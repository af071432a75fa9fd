package com.obdenix.player.ui

/** Maps an index to the key of the item at that position. */
internal inline fun GuideKeyIndex(crossinline key: (Any?) -> Any, items: List<Any?>): (Int) -> Any =
    { index -> key(items[index]) }

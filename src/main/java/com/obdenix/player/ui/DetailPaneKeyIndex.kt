/*
 * Turns a per-item key function into a lookup by list position.
 */
package com.obdenix.player.ui

internal inline fun DetailPaneKeyIndex(crossinline key: (Any?) -> Any, items: List<Any?>): (Int) -> Any =
    { index -> key(items[index]) }

/*
 * Turns a per-item content-type function into a lookup by list position.
 */
package com.obdenix.player.ui

internal inline fun DetailPaneContentTypeIndex(
    crossinline contentType: (Any?) -> Any?,
    items: List<Any?>,
): (Int) -> Any? =
    { index -> contentType(items[index]) }

/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.obdenix.player.ui

internal inline fun GuideContentTypeIndex(
    crossinline contentType: (Any?) -> Any?,
    items: List<Any?>,
): (Int) -> Any? =
    { index -> contentType(items[index]) }

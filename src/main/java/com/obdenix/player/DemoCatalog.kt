/*
 * Supplies the demo item list, which is always empty.
 */
package com.obdenix.player

import com.obdenix.parser.MediaItem

/**
 * Built-in demo content. Returns nothing.
 */
object DemoCatalog {
    fun items(): List<MediaItem> = emptyList()
}

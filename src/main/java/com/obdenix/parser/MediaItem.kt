/*
 * Holds one playlist entry. M3uParser sets kind to movie, series or live and takes the catchup
 * fields from the matching #EXTINF attributes.
 */
package com.obdenix.parser

data class MediaItem(
    val name: String,
    val url: String,
    val group: String?,
    val logo: String?,
    val tvgId: String?,
    val kind: String,
    val catchup: String? = null,
    val catchupDays: Int = 0,
    val catchupSource: String? = null,
    // Series episode metadata split from the entry title; null for non-series items.
    val season: Int? = null,
    val episode: Int? = null,
    val seriesId: String? = null,
    val showTitle: String? = null,
)

/*
 * Holds one catalog load's live, movie and series items, plus a partial flag, notes and optional
 * account and archive details.
 */
package com.obdenix.parser

data class XtreamCatalog(
    val live: List<MediaItem>,
    val movies: List<MediaItem>,
    val series: List<MediaItem>,
    val partial: Boolean = false,
    val notes: List<String> = emptyList(),
    val activeConnections: Int? = null,
    val maxConnections: Int? = null,
    val accountStatus: String = "",
    val expiresAt: Long = -1L,
    val archiveCount: Int = 0,
)

package com.obdenix.player.ui

/** The four browse panes. */
internal enum class BrowseZone { Categories, Titles, Channels, Preview }

package com.obdenix.player.ui

/** The four browse panes. */
private enum class BrowseZone { Categories, Titles, Channels, Preview }

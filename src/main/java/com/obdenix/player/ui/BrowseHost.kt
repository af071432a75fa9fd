package com.obdenix.player.ui

/** Browse rail state plus the rail and fullscreen callbacks. */
class BrowseHost(
    val railOpen: Boolean,
    val openRail: () -> Unit,
    val closeRail: () -> Unit,
    val onFullscreen: (Boolean) -> Unit,
)

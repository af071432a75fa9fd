package com.obdenix.parser

/** UX invariants for the smartphone/TV playback shell. */
object PlayerPolicy {
    fun startsFullscreen(smallestWidthDp: Int, television: Boolean): Boolean = true
    fun backLeavesFullscreen(fullscreen: Boolean): Boolean = fullscreen
}

package com.obdenix.parser

/**
 * Layout switch for the live-TV guide board: the three-pane guide shows on a
 * wide window or always on a television; a narrow window shows a single pane.
 * Kept framework-free so it can be unit-tested.
 */
object LiveBoard {
    /**
     * Three panes when [television] or when the window is at least 600dp wide;
     * otherwise only the selected pane.
     */
    fun threePane(widthDp: Int, television: Boolean): Boolean =
        television || widthDp >= 600
}

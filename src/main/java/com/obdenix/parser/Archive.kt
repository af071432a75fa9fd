/*
 * Gates archive playback: only live items qualify, and an explicit catch-up source or the xc mode
 * settles it before deferring to Catchup's own checks.
 */
package com.obdenix.parser

/** Decides whether a title can be played back from the archive. */

object Archive {
    /** True for live items whose source offers catch-up, either through an
     *  explicit `catchup-source`, the `xc` mode, or [Catchup.available]. */

    fun supported(item: MediaItem): Boolean {
        if (item.kind != "live") return false
        if (!item.catchupSource.isNullOrBlank()) return true
        if (item.catchup == "xc") return true
        return Catchup.available(item)
    }
}

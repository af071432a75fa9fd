package com.obdenix.parser

// Memory guard for the split-screen feature: how many panes the device can
// afford, and the video height cap per pane.
object ScreenLimits {

    /**
     * Pane count we can actually afford: the user's ask rounded down to 1, 2
     * or 4, capped by the device's memory class and the low-RAM flag. Devices
     * with enough memory (>=192MB on TV, >=128MB otherwise) and no low-RAM flag
     * allow 4 panes; everything else tops out at 2.
     */
    fun panes(requested: Int, television: Boolean, lowRam: Boolean, memoryClassMb: Int): Int {
        val grant = when {
            requested >= 4 -> 4
            requested >= 2 -> 2
            else -> 1
        }
        val strongDevice = !lowRam && memoryClassMb >= if (television) 192 else 128
        return minOf(grant, if (strongDevice) 4 else 2)
    }

    // Height cap per pane: 2160 for a single pane, 720 once the screen is split.
    fun capHeight(panes: Int): Int = if (panes > 1) 720 else 2160
}

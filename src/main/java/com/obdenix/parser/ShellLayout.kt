package com.obdenix.parser

// Which navigation shell the app builds: the rail is used on TV UI mode or
// leanback devices, never on the mobile flavor.
object ShellLayout {
    fun useRail(mobileFlavor: Boolean, televisionUiMode: Boolean, leanback: Boolean): Boolean =
        !mobileFlavor && (televisionUiMode || leanback)
}

package com.obdenix.player

/** A license message as a resource key plus its string arguments. */
data class LicenseView(val key: String, val args: List<String> = emptyList())

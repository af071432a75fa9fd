package com.obdenix.player

/** A notice as a resource key plus its format arguments. */
data class Notice(val key: String, val args: List<Any> = emptyList())

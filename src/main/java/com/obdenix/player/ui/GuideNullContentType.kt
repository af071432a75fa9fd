package com.obdenix.player.ui

/** Default per-item lambda of `items`: every entry maps to null. */
internal inline fun GuideNullContentType(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null

package com.obdenix.parser

/** One URL to open with the headers to send for it. */
data class PlaybackAttempt(val url: String, val headers: PlaybackHeaders)

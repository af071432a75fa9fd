package com.obdenix.parser

data class PlaybackHeaders(
    val userAgent: String? = null,
    val allowCrossProtocolRedirects: Boolean = false,
    val connectTimeoutMs: Int = 8_000,
    val readTimeoutMs: Int = 8_000,
    val extraHeaders: Map<String, String> = emptyMap(),
)

package com.obdenix.parser

data class PlaybackReport(
    val httpStatus: Int?,
    val host: String,
    val userAgent: String?,
    val maskedUrl: String,
)

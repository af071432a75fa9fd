package com.obdenix.parser

data class PlaybackNotice(
    val key: String,
    val args: List<Any> = emptyList(),
)

package com.obdenix.parser

enum class PlaybackStage { PRIMARY, FORMAT, AGENT }

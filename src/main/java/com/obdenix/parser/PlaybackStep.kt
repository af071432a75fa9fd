package com.obdenix.parser

data class PlaybackStep(
    val releasePrevious: Boolean,
    val stage: PlaybackStage,
    val attempt: PlaybackAttempt,
)

package com.obdenix.parser

import java.time.Instant

// One programme slot from a panel's short-EPG listings: start/stop instants, the
// programme title and (optional) description, and the channel it airs on.
data class Programme(
    val channel: String,
    val title: String,
    val start: Instant,
    val stop: Instant,
    val description: String?
)

package com.obdenix.parser

/** User agent sent on the alternate playback attempt. */
object PlayerAgent {
    const val USER_AGENT: String = ""
}

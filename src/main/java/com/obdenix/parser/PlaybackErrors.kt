package com.obdenix.parser

object PlaybackErrors {
    private val accountLimit = setOf(401, 403, 456, 458, 509)

    fun accountLimit(httpStatus: Int?): Boolean = httpStatus in accountLimit

    fun describe(errorCodeName: String, httpStatus: Int?): PlaybackNotice {
        val status = httpStatus?.takeIf { it in 100..599 }
        val code = errorCodeName.uppercase()
        return when {
            status != null && status in accountLimit -> PlaybackNotice("playback_account", listOf(status))
            status != null && (status >= 400 || code.contains("BAD_HTTP_STATUS")) ->
                PlaybackNotice("playback_http", listOf(status))
            code.contains("TIMEOUT") -> PlaybackNotice("playback_timeout")
            code.contains("CLEARTEXT") -> PlaybackNotice("playback_cleartext")
            code.contains("FORMAT") || code.contains("PARSING") || code.contains("DECODER") ->
                PlaybackNotice("playback_format")
            else -> PlaybackNotice("playback_failed")
        }
    }
}

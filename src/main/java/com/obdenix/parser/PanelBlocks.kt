package com.obdenix.parser

/** Turns a blocked, challenged or failed panel answer into a [SourceRejected]; null when usable. */
object PanelBlocks {
    private val challengeMarkers = listOf("cf-ray", "cf-chl", "just a moment", "attention required", "cloudflare")

    fun reject(code: Int, text: String, contentType: String?): SourceRejected? {
        val html = contentType?.contains("html", ignoreCase = true) == true
        val head = text.take(4096).lowercase()
        if ((code == 403 || code == 503 || html) && challengeMarkers.any { head.contains(it) }) {
            return SourceRejected("The source is behind a Cloudflare check.", "source_cloudflare",
                code, code.toString())
        }
        if (code >= 400) {
            return SourceRejected("The source returned an error.", "source_http", code, code.toString())
        }
        return null
    }
}

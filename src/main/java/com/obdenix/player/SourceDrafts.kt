/*
 * Builds a SourceDraft from two nullable strings, splitting the second on newlines into server and
 * username.
 */
package com.obdenix.player

object SourceDrafts {
    fun read(playlistSecret: String?, xtreamSecret: String?): SourceDraft {
        // Anything after a second newline is ignored, and missing parts become empty strings.
        val parts = xtreamSecret?.split('\n', limit = 3) ?: emptyList()
        return SourceDraft(playlistSecret ?: "", parts.getOrNull(0) ?: "", parts.getOrNull(1) ?: "")
    }
}

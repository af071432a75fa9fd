package com.obdenix.parser

// Pulls the show name + season/episode out of a series entry whose title
// carries the episode number instead of a separate field.
object SeriesTitles {

    private val seasonEpisode =
        Regex("""[Ss](\d{1,2})\s*[Ee](\d{1,3})""")
    private val cross =
        Regex("""\b(\d{1,2})x(\d{1,3})\b""")

    fun split(name: String): ShowName {
        val match = seasonEpisode.find(name) ?: cross.find(name)
            ?: return ShowName(name.trim(), null, null)
        val stripped = name.removeRange(match.range).replace('_', ' ')
            .replace(Regex("""\s+"""), " ").trim().trim(*charArrayOf())
        val title = stripped.ifBlank { name.trim() }
        return ShowName(title, match.groupValues[1].toInt(), match.groupValues[2].toInt())
    }
}

/*
 * Classifies playlist rows as channels or section dividers. A row is a header when its URL fails
 * validStream or its name is ornamented, judged by counting characters from decor; label strips
 * the same glyphs for display, so both depend on that set.
 */
package com.obdenix.parser

/** Tells a live playlist row that is a real channel from one that is just a
 *  decorative divider drawn in playlist shape. */

object ChannelHeaders {
    fun isHeader(name: String, url: String = ""): Boolean {
        // With the default empty url validStream fails, so a call with a name alone always reports
        // a header.
        return !validStream(url) || ornamented(name)
    }

    /** True when the name is mostly or entirely decoration. */

    private fun ornamented(name: String): Boolean {
        val trimmed = name.trim()
        // A blank name is a divider whatever its URL.
        if (trimmed.isEmpty()) return true
        val decoration = trimmed.count { it in decor }

        // A name with no letters or digits in it is a divider.
        if (trimmed.none { it.isLetterOrDigit() } && decoration >= 2) return true
        val core = trimmed.trim { it in decor || it.isWhitespace() }
        // Text framed by at least two decoration glyphs, as in ==== SPORTS ====, is a divider; a
        // single leading dash as in -Sports is not.
        if (core.isNotEmpty() && core.length < trimmed.length && decoration >= 2) return true
        // A name that is largely decoration is a divider too.
        return decoration >= 4 &&
            trimmed.any { it.isLetterOrDigit() } &&
            decoration.toFloat() / trimmed.length >= 0.35f
    }

    /** The name with surrounding decoration removed, or the trimmed name when
     *  nothing else is left. */

    fun label(name: String): String {
        val trimmed = name.trim()
        val core = trimmed.trim { it in decor || it.isWhitespace() }
        // A name made only of decoration, such as ★★★, comes back unchanged.
        return core.ifBlank { trimmed }
    }

    /** A row needs an http(s) URL whose last path segment is a real stream name. */

    private fun validStream(url: String): Boolean {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return false
        var path = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        if (path.isBlank()) return false
        // Only the last dot starts the extension.
        if (path.contains('.')) path = path.substringBeforeLast('.')
        if (path.isBlank()) return false

        // Names of only zeros, or null or undefined, as in .../0.ts, are rejected.
        return !path.all { it == '0' } &&
            !path.equals("null", ignoreCase = true) &&
            !path.equals("undefined", ignoreCase = true)
    }

    /** Glyphs that count as decoration. */

    private val decor: Set<Char> = setOf(
        '-',
        '=',
        '#',
        '|',
        '*',
        '•',
        '·',
        '_',
        '~',
        '+',
        '/',
        '\\',
        '─',
        '━',
        '★',
        '☆',
        '–',
        '—',
        '―',
        '☪',
        '✡',
        '✝',
        '✦',
        '✧',
        '✩',
        '✪',
        '✫',
        '✬',
        '✭',
        '✮',
        '✯',
        '✰',
        '❤',
        '♥',
        '♦',
        '◆',
        '●',
        '○',
        '■',
        '□',
        '▶',
        '►',
        '◀',
        '◄',
    )
}

/*
 * Sorts category names into three bands, pseudo, Turkish, then the rest, by folding each name to
 * upper-case ASCII and matching fixed words. arrange pairs each name with its original index, so
 * sorting by band then index keeps playlist order inside a band; blank names are dropped.
 */
package com.obdenix.parser

/** Pseudo categories come first, Turkish ones next, everything else after.
 *  Playlist order is preserved inside every band. */

object CategoryOrder {
    /**
     * Example: Sports, TR Haber, All becomes All, TR Haber, Sports.
     */
    fun arrange(names: List<String>): List<String> =
        names.withIndex()
            .filterNot { it.value.isBlank() }
            .sortedWith(
                compareBy({ band(it.value) }, { it.index })
            )
            .map { it.value }

    /**
     * The flag emoji is checked on the raw name; every later test runs on the folded name.
     */
    fun turkish(name: String): Boolean {
        if (name.contains("🇹🇷")) return true
        val folded = fold(name)
        if (folded.isEmpty()) return false
        // `TR` counts alone or followed by a separator, so `TRACE SPORTS` stays out.
        if (folded == "TR" || (folded.startsWith("TR") && !folded[2].isLetterOrDigit())) return true
        // TRT and TURK must stand as whole leading words, while TURKIYE, TURKEY and TURKCE match
        // as plain prefixes, so TRT 1 counts but TRTX does not.
        return token(folded, "TRT") ||
            folded.startsWith("TURKIYE") ||
            folded.startsWith("TURKEY") ||
            folded.startsWith("TURKCE") ||
            token(folded, "TURK")
    }

    /** Upper-cases and maps Turkish letters to their ASCII base - `İ` and `I` are the same letter here. */
    private fun fold(value: String): String = buildString(value.length) {
        // Trimming here means leading spaces never block a prefix match.
        for (c in value.trim()) {
            append(
                when (c) {
                    'I', 'ı', 'İ' -> 'I'
                    'Ç', 'ç' -> 'C'
                    'Ö', 'ö' -> 'O'
                    'Ü', 'ü' -> 'U'
                    'Ğ', 'ğ' -> 'G'
                    'Ş', 'ş' -> 'S'
                    else -> if (c.isLowerCase()) c.uppercaseChar() else c
                }
            )
        }
    }

    /**
     * True when word begins the name and the next character is absent or neither letter nor digit.
     */
    private fun token(folded: String, word: String): Boolean =
        folded.startsWith(word) &&
            (folded.getOrNull(word.length)?.isLetterOrDigit() != true)

    private fun band(name: String): Int = when {
        pseudo(name) -> 0
        turkish(name) -> 1
        else -> 2
    }

    /**
     * Only whole folded names match, so Tümü matches TUMU but All Movies stays out.
     */
    private fun pseudo(name: String): Boolean =
        fold(name) in pseudoNames

    private val pseudoNames = setOf(
        "ALL",
        "TUMU",
        "FAVORITES",
        "FAVOURITES",
        // Provider-localised all-favourites pseudo categories
        "FAVORITE",
        "FAVOURITE",
        "FAVORILER",
        "FAVORITEN",
        "FAVORIS",
        "FAVORITOS",
    )
}

/*
 * Turns remote digit presses into channel choices: push builds a digit buffer, index maps it to a
 * zero-based position, and unambiguous lets a caller jump early once no longer channel number
 * could still be typed.
 */
package com.obdenix.parser

/** The one place that decides what a dialled number means. */

object ChannelDial {
    /** Folds one digit into the entry. The entry restarts after a pause of more
     *  than two seconds and is capped at four digits. */

    fun push(buffer: String, digit: Int, idleMs: Long): String {
        val kept = if (idleMs > 2000L) "" else buffer.filter(Char::isDigit)
        // Digits are clamped to 0..9 and only the last four kept, so quickly typed 12345 becomes
        // 2345.
        return (kept + digit.coerceIn(0, 9)).takeLast(4)
    }

    /** Resolves an entry to an index into the playable list, or null when it
     *  names nothing. Leading zeroes are ignored. */

    fun index(entry: String, playableCount: Int): Int? {
        // An all-zero entry trims to empty and gives null; entry 007 with 10 playable gives index
        // 6.
        val number = entry.trimStart('0').toIntOrNull() ?: return null
        return (number - 1).takeIf { number >= 1 && number <= playableCount }
    }

    /** Resolves an entry only when no other channel number can still grow out
     *  of it, or null otherwise. */

    fun unambiguous(entry: String, playableCount: Int): Int? {
        val digits = entry.trimStart('0')
        if (digits.isEmpty() || playableCount < 1) return null
        val number = digits.toIntOrNull() ?: return null
        if (number !in 1..playableCount) return null
        // With 15 channels, 1 stays open because 10 to 15 start with it, while 2 resolves to index
        // 1.
        return (1..playableCount).none { other ->
            other != number && other.toString().startsWith(digits)
        }.let { if (it) number - 1 else null }
    }

}

/*
 * Turns any string into a stable lookup key by hashing its UTF-8 bytes with SHA-256 and
 * hex-encoding the digest.
 */
package com.obdenix.parser

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Stable key for library items: the lowercase hex SHA-256 of the UTF-8 value.
 */
object LibraryKey {
    @Throws(NoSuchAlgorithmException::class)
    fun of(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // %02x on a Byte adds 256 to negatives, so -1 gives ff and the key is always 64
        // characters.
        return digest.digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}

/*
 * Records which URLs the player's HTTP stack touches by replacing the process-wide CookieHandler
 * with a wrapper. The wrapper notes each URI on cookie lookup and storage, then forwards to the
 * handler it replaced. Only the last observation is kept, with the URL masked alongside its host,
 * and clear() resets it. install() has to run before HTTP clients that capture the default handler
 * are created, and the wrapper never lets its own failures reach the request.
 */
package com.obdenix.player

import com.obdenix.parser.StreamPrivacy
import java.net.CookieHandler
import java.net.URI

/**
 * Observe the URL and host the player's HTTP stack contacts, by wrapping the
 * process-global default [CookieHandler]. The last observation is kept in
 * [latest] with its URL masked.
 */
object PlaybackSight {
    /**
     * Volatile because note runs on whatever thread the HTTP stack uses while readers may be
     * elsewhere; the private setter leaves note and clear as the only writers.
     */
    @Volatile
    var latest: Seen? = null
        private set

    /** Idempotent; wraps whatever [CookieHandler] is current. */
    fun install() {
        val current = CookieHandler.getDefault()
        // A repeat call finds its own wrapper and returns, so wrappers never nest and each request
        // is noted once.
        if (current is Sight) return
        CookieHandler.setDefault(Sight(current))
    }

    /** Forget the last observed URL and host. */
    fun clear() {
        latest = null
    }

    private fun note(uri: URI?) {
        // Nothing here may break the request being observed — swallow, never rethrow.
        try {
            val raw = uri?.toString().orEmpty()
            // A blank URL or blank host leaves the previous observation in place rather than
            // overwriting it.
            if (raw.isBlank()) return
            val host = StreamPrivacy.host(raw)
            if (host.isBlank()) return
            latest = Seen(StreamPrivacy.maskUrl(raw), host)
        } catch (e: Exception) {
        }
    }

    /** One observation: the masked URL and its host. */
    data class Seen(val maskedUrl: String, val host: String)

    private class Sight(private val previous: CookieHandler?) : CookieHandler() {
        override fun get(
            uri: URI?,
            requestHeaders: Map<String, List<String>>?,
        ): Map<String, List<String>> {
            note(uri)
            // Delegate to the previous handler; failures yield no cookies.
            return if (previous != null && uri != null && requestHeaders != null) {
                try {
                    // The copy yields a fresh non-null map; a null result from the previous
                    // handler makes the constructor throw, which lands in the catch and gives an
                    // empty map.
                    LinkedHashMap(previous.get(uri, requestHeaders))
                } catch (e: Exception) {
                    LinkedHashMap()
                }
            } else {
                LinkedHashMap()
            }
        }

        override fun put(uri: URI?, responseHeaders: Map<String, List<String>>?) {
            note(uri)
            // Response cookies are handed on only when there is a previous handler to hold them
            // and both arguments are present.
            if (previous == null || uri == null || responseHeaders == null) return
            try {
                previous.put(uri, responseHeaders)
            } catch (e: Exception) {
                // Failures of the previous handler are ignored.
            }
        }
    }
}

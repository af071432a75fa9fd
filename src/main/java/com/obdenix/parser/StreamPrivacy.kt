/*
 * Builds a playback-error diagnostic that can be shown without exposing the account. report picks
 * the URL to show, masks it with maskUrl, finds a host and packs these with the status and agent
 * into a PlaybackReport, which lines renders as localized dialog text. maskUrl parses the URL,
 * collects known secrets with secretsIn, and rebuilds the URL without user-info or fragment,
 * replacing the two path segments after a stream kind with ***. It then re-adds each query
 * parameter, masked when its name is a credential name or its value is a known secret. Input that
 * does not parse as an HTTP(S) URL becomes the HIDDEN placeholder.
 */
package com.obdenix.parser

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Diagnóstico de un error de reproducción que se puede mostrar **sin exponer la cuenta**:
 * usuario, contraseña y segmentos de credencial de las rutas Xtream se sustituyen antes de
 * mostrar nada.
 */
object StreamPrivacy {

    private const val HIDDEN = "(url hidden)"

    // Nombres de query que transportan credenciales; su valor se enmascara siempre. Los demás
    // parámetros se enmascaran sólo cuando el valor coincide con un secreto ya conocido.
    private val credentialNames = setOf(
        "username", "user", "password", "pass", "passwd",
        "token"
    )

    // Segmentos tras los cuales vienen `usuario/password` (rutas Xtream).
    private val streamKinds = setOf("live", "movie", "series")

    /** Arma el informe sanitizado; prefiere `seenUrl` sobre `playedUrl`. */
    fun report(
        playedUrl: String,
        seenUrl: String?,
        httpStatus: Int?,
        userAgent: String?
    ): PlaybackReport {
        // The seen URL wins only if it parses; for example, a corrupt seenUrl yields HIDDEN, so
        // the masked playedUrl is tried next, and the placeholder is used only when neither
        // parses.
        val masked = seenUrl?.let(::maskUrl)?.takeIf { it != HIDDEN }
            ?: maskUrl(playedUrl).takeIf { it != HIDDEN }
            ?: HIDDEN
        // A null seenUrl is treated as empty, so its blank host falls back to the played URL's
        // host and then to a dash.
        val host = host(seenUrl.orEmpty()).ifBlank { host(playedUrl) }.ifBlank { "—" }
        return PlaybackReport(
            httpStatus = httpStatus,
            host = host,
            userAgent = userAgent?.takeIf { it.isNotBlank() },
            maskedUrl = masked
        )
    }

    /** Texto multilínea listo para el diálogo, en `language`. */
    fun lines(language: String, report: PlaybackReport): String {
        val status = report.httpStatus?.toString() ?: "—"
        // report already turned a blank agent into null, so a blank agent also shows the localized
        // unset text.
        val agent = report.userAgent ?: UiText.get(language, "playback_agent_unset")
        return listOf(
            UiText.format(language, "playback_diag_status", status),
            UiText.format(language, "playback_diag_host", report.host),
            UiText.format(language, "playback_diag_agent", agent),
            "${UiText.get(language, "playback_diag_url")} ${report.maskedUrl}"
        ).joinToString("\n")
    }

    /** Host de una URL; acepta texto corrupto y user-info de Xtream (`user:pass@host`). */
    fun host(raw: String): String = raw.trim().toHttpUrlOrNull()?.host
        ?: Regex("""(?i)https?://(?:[^/@\s]+@)?([^/:\s]+)""").find(raw.trim())?.groupValues?.getOrNull(1).orEmpty()

    /** URL segura de registrar: credenciales, segmento `user:pass@host` y secretos conocidos enmascarados. */
    fun maskUrl(raw: String): String {
        // Returning the placeholder on a parse failure keeps unparsed raw text out of the result.
        val url = raw.trim().toHttpUrlOrNull() ?: return HIDDEN
        val secrets = secretsIn(url)
        // For example, segments [live, u, p, 1.ts] become [live, ***, ***, 1.ts].
        val pathSegments = url.pathSegments.mapIndexed { index, segment ->
            if (credentialSegment(url.pathSegments, index)) "***" else segment
        }
        // Setting the path to "/" and clearing the query lets the masked segments and parameters
        // be re-added one by one.
        val builder = url.newBuilder()
            .username("")
            .password("")
            .fragment(null)
            .query(null)
            .encodedPath("/")
        // Empty segments, such as the one a trailing slash leaves, are dropped.
        pathSegments.filter { it.isNotEmpty() }.forEach { builder.addPathSegment(it) }
        // queryParameterNames is a set, so a repeated parameter comes back once with only its
        // first value.
        for (name in url.queryParameterNames) {
            val value = url.queryParameter(name).orEmpty()
            // Lowercasing makes "Password" and "USER" match credentialNames.
            val key = name.lowercase()
            val mask = key in credentialNames || value in secrets
            builder.addQueryParameter(name, if (mask) "***" else value)
        }
        var masked = builder.build().toString()
        // Los secretos conocidos de al menos 4 caracteres se enmascaran también donde queden
        // en el texto ya armado.
        for (secret in secrets) {
            // Short secrets are skipped so that a value such as "1" does not mask every matching
            // character in the URL.
            if (secret.length < 4) continue
            masked = masked.replace(secret, "***")
        }
        return masked
    }

    /** Usuario, contraseña y segmentos que siguen a un kind de stream. */
    private fun secretsIn(url: okhttp3.HttpUrl): Set<String> {
        // The linked set drops duplicates, as when the user-info and the path carry the same user.
        val set = LinkedHashSet<String>()
        if (url.username.isNotEmpty()) set.add(url.username)
        if (url.password.isNotEmpty()) set.add(url.password)
        val segs = url.pathSegments
        for (i in segs.indices) {
            // Los dos segmentos tras `live|movie|series` son usuario y password en las rutas
            // Xtream; se guardan por valor para enmascararlos donde vuelvan a aparecer.
            if (segs[i].lowercase() in streamKinds) {
                // getOrNull covers a stream kind that is the last or second-to-last segment.
                segs.getOrNull(i + 1)?.takeIf { it.isNotEmpty() }?.let(set::add)
                segs.getOrNull(i + 2)?.takeIf { it.isNotEmpty() }?.let(set::add)
            }
        }
        return set
    }

    /** Segmento de ruta que es credencial: uno de los dos que siguen a un kind de stream. */
    private fun credentialSegment(segments: List<String>, index: Int): Boolean {
        // kindAt >= 0 guards the start of the path; for example, index 2 with segments[0] =
        // "movie" is a credential through under(0).
        fun under(kindAt: Int) = kindAt >= 0 && segments[kindAt].lowercase() in streamKinds
        return under(index - 1) || under(index - 2)
    }

}

package com.obdenix.parser

import org.json.JSONArray
import org.json.JSONObject

object PlaybackRequest {
    fun legacyHeaders() = PlaybackHeaders()
    fun alternateHeaders() = legacyHeaders().copy(userAgent = PlayerAgent.USER_AGENT)

    fun requestProperties(headers: PlaybackHeaders): Map<String, String> =
        buildMap {
            if (!headers.userAgent.isNullOrEmpty()) put("User-Agent", headers.userAgent)
            putAll(headers.extraHeaders)
        }

    fun containerExtension(raw: String?): String =
        raw
            ?.trim()
            ?.removePrefix(".")
            ?.takeIf { it.isNotEmpty() }
            ?: ""

    fun outputFormats(info: JSONObject): List<String> {
        if (!info.has("allowed_output_formats") || info.isNull("allowed_output_formats")) return emptyList()
        return when (val raw = info.opt("allowed_output_formats")) {
            is JSONArray ->
                (0 until raw.length()).mapNotNull {
                    raw.opt(it)?.toString()?.trim()?.takeIf { value -> value.isNotEmpty() && value != "null" }
                }
            is String -> raw.split(',', ';', ' ').map { it.trim() }.filter { it.isNotEmpty() }
            else -> emptyList()
        }
    }

    fun liveUrl(
        base: String,
        username: String,
        password: String,
        streamId: String,
        allowedOutputFormats: List<String> = emptyList(),
    ): String = "${base.trimEnd(*charArrayOf())}/live/$username/$password/$streamId.${StreamFormats.preferred(allowedOutputFormats)}"

    fun movieUrl(
        base: String,
        username: String,
        password: String,
        streamId: String,
        containerExtension: String?,
    ): String =
        "${base.trimEnd(*charArrayOf())}/movie/$username/$password/$streamId.${containerExtension(containerExtension)}"

    fun episodeUrl(
        base: String,
        username: String,
        password: String,
        episodeId: String,
        containerExtension: String?,
    ): String =
        "${base.trimEnd(*charArrayOf())}/series/$username/$password/$episodeId.${containerExtension(containerExtension)}"

    fun nextAfter(originalUrl: String, stage: PlaybackStage, httpStatus: Int): PlaybackStep? {
        if (httpStatus !in 400..599) return null
        // Fallback chain: primary -> alternate format (if any) -> alternate user agent -> give up.
        return when (stage) {
            PlaybackStage.PRIMARY -> StreamFormats.fallback(originalUrl)
                ?.takeIf { it != originalUrl }
                ?.let { PlaybackStep(true, PlaybackStage.FORMAT, PlaybackAttempt(it, legacyHeaders())) }
                ?: PlaybackStep(true, PlaybackStage.AGENT, PlaybackAttempt(originalUrl, alternateHeaders()))
            PlaybackStage.FORMAT ->
                PlaybackStep(true, PlaybackStage.AGENT, PlaybackAttempt(originalUrl, alternateHeaders()))
            PlaybackStage.AGENT -> null
        }
    }
}

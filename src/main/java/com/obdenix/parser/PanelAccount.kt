package com.obdenix.parser

import org.json.JSONObject

/** The account block of a panel's `user_info`: connections, status and expiry (-1 when none). */
data class PanelAccount(val active: Int?, val max: Int?, val status: String, val expiresAt: Long) {

    fun connections(): Pair<Int?, Int?> = active to max

    companion object {
        fun read(info: JSONObject): PanelAccount = PanelAccount(
            longOf(info.opt("active_cons"))?.toInt(),
            longOf(info.opt("max_connections"))?.toInt(),
            info.optString("status"),
            longOf(info.opt("exp_date")) ?: -1L,
        )

        /** A number the panel may send as a JSON number or as a numeric string. */
        fun longOf(value: Any?): Long? = when (value) {
            is Number -> value.toLong()
            is String -> value.trim().toLongOrNull() ?: value.trim().toDoubleOrNull()?.toLong()
            else -> null
        }
    }
}

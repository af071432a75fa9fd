/*
 * A stand-in for the licence (activation) server that always refuses. /api/v1/activation/start
 * opens a pairing session (a code and its qr_url, which is no licence), /poll answers every known
 * code with a 403 refusal and /recover with a 404 (no licence for the install), both as the
 * {"error":{"code","message"}} body LicenseClient reads. It never issues a licence token.
 * Refusal texts are in stubs/data/license.json.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class LicenseServerStub(port: Int = 0, private val dir: File = StubData.dir) : StubHttp(port) {
    private val texts = JSONObject(File(dir, "license.json").readText())

    /** Pairing codes handed out by start, with the install id each was made for. */
    val codes: MutableMap<String, String> = ConcurrentHashMap()

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path == "/activate") {
            val page = "<html><body><p>${texts.getString("page")}</p></body></html>"
            return StubData.reply(exchange, 403, page, StubData.contentType("x.html"))
        }
        if (exchange.requestMethod != "POST" || !path.startsWith("/api/v1/activation/")) return refuse(exchange, 404, "not_found")
        val body = runCatching { JSONObject(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
            ?: return refuse(exchange, 400, "bad_request")
        val install = body.optString("install_id")
        if (install.isBlank()) return refuse(exchange, 400, "bad_request")
        when (path.removePrefix("/api/v1/activation/")) {
            "start" -> {
                val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
                    .let { it.take(4) + "-" + it.drop(4) }
                codes[code] = install
                val data = JSONObject().put("code", code).put("qr_url", "$baseUrl/activate?code=$code")
                    .put("expires_in", 600).put("poll_interval", 5)
                StubData.reply(exchange, 200, JSONObject().put("data", data).toString(), StubData.contentType("x.json"))
            }
            "poll" -> if (codes[body.optString("code")] == install) refuse(exchange, 403, "activation_refused")
                else refuse(exchange, 404, "code_unknown")
            "recover" -> refuse(exchange, 404, "license_not_found")
            else -> refuse(exchange, 404, "not_found")
        }
    }

    private fun refuse(exchange: HttpExchange, status: Int, code: String) {
        val error = JSONObject().put("code", code).put("message", texts.getJSONObject("errors").getString(code))
        StubData.reply(exchange, status, JSONObject().put("error", error).toString(), StubData.contentType("x.json"))
    }
}

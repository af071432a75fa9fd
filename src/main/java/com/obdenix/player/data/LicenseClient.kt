/*
 * Talks to an activation server through JSON POSTs and checks stored license tokens. start opens a
 * pairing session and renders its qr_url into a bitmap, while poll and recover read the "data"
 * object for a code or an install id. All three go through post, which throws on a non-success
 * status. Every network call blocks the calling thread.
 */
package com.obdenix.player.data

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obdenix.parser.LicenseClaims
import com.obdenix.parser.LicenseRejected
import com.obdenix.parser.LicenseVerifier
import java.time.Instant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Client for the activation API. Every endpoint it calls is under
 * /api/v1/activation. Verification of the signed token is delegated to
 * LicenseVerifier.
 */
class LicenseClient(private val http: OkHttpClient = OkHttpClient()) {

    /** Starts a pairing session and returns the QR + code to show the user. */
    fun start(base: String, installId: String, platform: String, deviceName: String): ActivationTicket {
        val body = JSONObject()
            .put("install_id", installId)
            .put("platform", platform)
            .put("name", deviceName)
            .put("app_version", "1.5.3-test")
        // getJSONObject throws JSONException if the response has no "data" object.
        val data = post("$base/api/v1/activation/start", body).getJSONObject("data")
        val qrUrl = data.getString("qr_url")
        return ActivationTicket(
            code = data.getString("code"),
            qrUrl = qrUrl,
            bitmap = qr(qrUrl),
        )
    }

    /** Returns the server's "data" object for this install. */
    fun recover(base: String, installId: String): JSONObject {
        val body = JSONObject().put("install_id", installId)
        return post("$base/api/v1/activation/recover", body).getJSONObject("data")
    }

    /** Polls a pairing code and returns the server's "data" object. */
    fun poll(base: String, code: String, installId: String): JSONObject {
        val body = JSONObject()
            .put("code", code)
            .put("install_id", installId)
        return post("$base/api/v1/activation/poll", body).getJSONObject("data")
    }

    /**
     * Re-verifies a stored token against the given public key. Returns the
     * claims if accepted, null when the token or key is missing or the token
     * is rejected.
     */
    fun verifyStored(token: String?, publicKey: ByteArray?): LicenseClaims? {
        // Returns null without calling LicenseVerifier when the token is blank or the key is
        // missing.
        if (token.isNullOrBlank() || publicKey == null) return null
        return try {
            // The token is checked against the current time. Only LicenseRejected becomes null;
            // any other exception propagates.
            LicenseVerifier.verify(token, publicKey, Instant.now())
        } catch (e: LicenseRejected) {
            null
        }
    }

    private fun post(url: String, body: JSONObject): JSONObject {
        val request = Request.Builder()
            .url(url)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            val raw = response.body?.string().orEmpty()
            // A blank body becomes an empty object. A body that is not JSON throws JSONException
            // here, before the status is checked.
            val json = JSONObject(raw.ifBlank { "{}" })
            if (!response.isSuccessful) {
                // The fallback message is used only when the body has no "error" object. If that
                // object lacks "message", optString gives an empty string.
                val message = json.optJSONObject("error")?.optString("message")
                    ?: "License request failed (${response.code})."
                throw IllegalStateException(message)
            }
            return json
        }
    }

    private fun qr(text: String): Bitmap {
        val size = 512
        // Encodes into a 512x512 matrix, and the bitmap takes the matrix's own width and height.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bmp = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            // Set modules are painted white and the rest with the parsed colour, one setPixel call
            // per pixel.
            bmp.setPixel(x, y, if (matrix.get(x, y)) Color.WHITE else Color.parseColor("#07080F"))
        }
        return bmp
    }
}

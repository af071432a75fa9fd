/*
 * Turns a two-part dotted token into LicenseClaims: decode both segments, check the Ed25519
 * signature over the raw payload bytes, and only then parse the payload as JSON and enforce the
 * offline window. Failed checks throw LicenseRejected, while malformed base64, JSON, missing
 * required fields or bad timestamps surface as the libraries' own exceptions. decodeKey supplies
 * the raw key bytes that verify expects.
 */
package com.obdenix.parser

import java.time.Instant
import java.time.OffsetDateTime
import java.util.Base64
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONObject

/**
 * Offline licence verification: check the issuer's Ed25519 signature over the
 * payload, then enforce that the local `offline_until` has not elapsed. A valid
 * signature is not enough — an expired token is refused.
 */
object LicenseVerifier {
    /**
     * Returns the verified claims, or throws [LicenseRejected] if the
     * signature is invalid or the offline window has lapsed.
     */
    fun verify(token: String, publicKey: ByteArray, now: Instant = Instant.now()): LicenseClaims {
        val parts = token.split('.')
        // Exactly one dot is allowed, and the key must be the 32 bytes of an Ed25519 public key,
        // checked before any decoding.
        if (parts.size != 2 || publicKey.size != 32) throw LicenseRejected("License token is not valid.")

        val payload = decode(parts[0])
        val signature = decode(parts[1])

        val verifier = Ed25519Signer()
        // false sets the signer to verify rather than sign; offset 0 reads the key from the start
        // of the array.
        verifier.init(false, Ed25519PublicKeyParameters(publicKey, 0))
        verifier.update(payload, 0, payload.size)
        if (!verifier.verifySignature(signature)) {
            throw LicenseRejected("License signature does not match.")
        }

        // Parsing happens only after the signature matched, so the claims read below are the
        // signed bytes.
        val claims = JSONObject(String(payload, Charsets.UTF_8))
        val offlineUntil = instant(claims.getString("offline_until"))
        // isAfter is strict, so a token whose offline_until equals now is already refused.
        if (!offlineUntil.isAfter(now)) {
            // The grace window ran out — refuse until the client reconnects.
            throw LicenseRejected("Offline license has expired. Connect to refresh it.")
        }
        // An absent, blank or literal null expires_at all map to no expiry date.
        val expiresAt = claims.optString("expires_at").takeIf { it.isNotBlank() && it != "null" }?.let(::instant)
        return LicenseClaims(
            licenseId = claims.optString("license_id"),
            installId = claims.getString("device_install_id"),
            status = claims.optString("status"),
            planCode = claims.optString("plan_code"),
            expiresAt = expiresAt,
            offlineUntil = offlineUntil,
        )
    }

    /** Parse the issuer public key from standard base64. */
    fun decodeKey(base64: String): ByteArray = Base64.getDecoder().decode(base64.trim())

    /**
     * Timestamps must carry an offset such as Z or +02:00; a bare local date-time fails to parse.
     */
    private fun instant(value: String): Instant = OffsetDateTime.parse(value).toInstant()

    /** Decode unpadded base64url segments. */
    private fun decode(value: String): ByteArray {
        // Maps the base64url alphabet onto the standard one the JDK decoder accepts.
        var s = value.replace('-', '+').replace('_', '/')
        // Restores stripped padding to a multiple of four; a 43-character segment gains one '=' to
        // reach 44.
        while (s.length % 4 != 0) s += "="
        return Base64.getDecoder().decode(s)
    }
}

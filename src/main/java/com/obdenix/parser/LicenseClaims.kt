package com.obdenix.parser

import java.time.Instant

/** Verified claims from an offline licence token. */
data class LicenseClaims(
    val licenseId: String,
    val installId: String,
    val status: String,
    val planCode: String,
    val expiresAt: Instant?,
    val offlineUntil: Instant,
)

/*
 * Bundles an activation code with its QR address and rendered bitmap.
 */
package com.obdenix.player.data

import android.graphics.Bitmap

data class ActivationTicket(val code: String, val qrUrl: String, val bitmap: Bitmap)

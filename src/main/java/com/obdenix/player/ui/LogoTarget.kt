/*
 * Coil target for a logo request: on success it writes a bitmap copy into successState, and on
 * error it sets bitmapState to null.
 */
package com.obdenix.player.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import coil.target.Target

/** Receives the loaded logo and stores a copy of its bitmap. */
internal class LogoTarget(
    private val bitmapState: MutableState<Bitmap?>,
    private val scope: DisposableEffectScope,
    private val successState: MutableState<Bitmap?>,
) : Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        // The copy is an immutable ARGB_8888 bitmap separate from Coil's drawable. Non-bitmap
        // drawables, recycled bitmaps or a throwing copy yield null.
        val bmp = runCatching {
            (result as? BitmapDrawable)?.bitmap
                ?.takeIf { !it.isRecycled }
                ?.copy(Bitmap.Config.ARGB_8888, false)
        }.getOrNull()
        successState.value = bmp
    }

    override fun onError(error: Drawable?) {
        bitmapState.value = null
    }
}

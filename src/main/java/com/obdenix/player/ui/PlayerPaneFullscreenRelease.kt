/*
 * Undoes the fullscreen setup when the effect is disposed. System bars are shown and decor fitting
 * is restored only when both the window and the insets controller exist. The orientation is
 * restored only if fullscreen is still true at dispose time, using the orientation captured
 * beforehand.
 */
package com.obdenix.player.ui

import android.app.Activity
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class PlayerPaneFullscreenRelease(private val window: Window?, private val controller: WindowInsetsControllerCompat?,
    private val activity: Activity?, private val previousOrientation: Int, private val fullscreen: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
            window?.let { w ->
                controller?.let {
                    it.show(WindowInsetsCompat.Type.systemBars())
                    WindowCompat.setDecorFitsSystemWindows(w, true)
                }
            }
            if (fullscreen.value) activity?.requestedOrientation = previousOrientation
        }
}

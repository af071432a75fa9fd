/*
 * On dispose, clears the keep-screen-on flag from the window, if there is one, so the display may
 * sleep again.
 */
package com.obdenix.player.ui

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class PlayerPaneKeepScreenOn(private val window: Window?) : DisposableEffectResult {
    override fun dispose() { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
}

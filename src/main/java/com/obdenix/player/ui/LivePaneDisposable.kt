/*
 * When the effect is disposed, tells the host to leave fullscreen so the mode does not outlive the
 * Live pane.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.DisposableEffectResult

/** Leaves fullscreen when the Live pane is disposed. */
internal class LivePaneDisposable(private val host: BrowseHost) : DisposableEffectResult {
    override fun dispose() {
        host.onFullscreen(false)
    }
}

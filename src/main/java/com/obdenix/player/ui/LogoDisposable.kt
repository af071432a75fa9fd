/*
 * Ties a Coil request to a Compose effect, so disposing the effect disposes the request.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.DisposableEffectResult
import coil.request.Disposable

/** Cancels the logo load when the effect is disposed. */
internal class LogoDisposable(private val job: Disposable) : DisposableEffectResult {
    override fun dispose() {
        job.dispose()
    }
}

/*
 * Exposes shellVisit as a one-argument screen callback that keeps the current-screen and origin
 * states it passes along.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState

/** A screen navigation callback. */
internal class ShellRailVisitReference(
    private val screen: MutableState<Screen>,
    private val origin: MutableState<Screen?>,
) : (Screen) -> Unit {
    override fun invoke(target: Screen) = shellVisit(screen, origin, target)
}

/*
 * Turns shellVisit into a plain screen callback that is bound to the shared current-screen and
 * origin states.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState

/** A screen navigation callback. */
internal class ShellVisitReference(
    private val screen: MutableState<Screen>,
    private val origin: MutableState<Screen?>,
) : (Screen) -> Unit {
    override fun invoke(target: Screen) = shellVisit(screen, origin, target)
}

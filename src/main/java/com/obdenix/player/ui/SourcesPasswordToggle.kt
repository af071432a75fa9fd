/*
 * Draws a clickable card that flips the shared reveal flag and takes its label from that same
 * state.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The show/hide toggle for the password field. */
internal class SourcesPasswordToggle(
    private val reveal: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Since the label reads the state each press flips, the text changes with every click.
        UgiCard(
            onClick = { reveal.value = !reveal.value },
            content = { SourcesPasswordLabel(reveal)(this) },
        )
    }
}

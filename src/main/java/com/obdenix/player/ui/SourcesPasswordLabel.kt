/*
 * Shows the password toggle's label, which names the action the next press will take, based on the
 * shared reveal flag.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Label content for the password show/hide toggle. */
internal class SourcesPasswordLabel(
    private val reveal: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // While reveal is true the text offers hiding, otherwise showing; the colour stays Focus
        // in both cases.
        Text(
            tr(if (reveal.value) "password_hide" else "password_show"),
            color = Focus
        )
    }
}

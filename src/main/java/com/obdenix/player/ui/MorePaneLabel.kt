/*
 * Holds a destination and draws its translated label as 18 sp TextMain text inside a column, such
 * as a MorePane card.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Card label for a destination in MorePane. */
internal class MorePaneLabel(private val dest: Screen) {
    @Composable
    fun ColumnScope.Label() {
        Text(tr(labelOf(dest)), color = TextMain, fontSize = 18.sp)
    }
}

/*
 * Renders the Xtream tab's label inside a column and colours it by whether the shared tab state
 * currently names Xtream.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Content for the Xtream tab button (label). */
internal class SourcesTabXtreamLabel(
    private val tab: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading tab.value here makes the label recompose when the selected tab changes, and only
        // the exact value "xtream" gets Focus.
        Text(tr("tab_xtream"), color = if (tab.value == "xtream") Focus else TextMain)
    }
}

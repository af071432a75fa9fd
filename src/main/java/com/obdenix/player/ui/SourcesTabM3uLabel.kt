/*
 * Renders the M3U tab's label inside a column and colours it by whether the shared tab state
 * currently selects M3U.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Content for the M3U tab button (label). */
internal class SourcesTabM3uLabel(
    private val tab: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Only the exact value "m3u" gets Focus; any other tab value gets TextMain.
        Text(tr("tab_m3u"), color = if (tab.value == "m3u") Focus else TextMain)
    }
}

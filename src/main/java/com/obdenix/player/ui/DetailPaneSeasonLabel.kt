/*
 * Renders one season's localized label and highlights the season that is currently selected in the
 * shared state.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.obdenix.parser.UiText

@Composable
internal fun ColumnScope.DetailPaneSeasonLabel(
    number: Int,
    season: MutableState<Int?>,
) {
    Text(
        UiText.format(language(), "season_label", number),
        color = if (season.value == number) Focus else TextMain,
    )
}

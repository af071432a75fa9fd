/*
 * Renders an episode row's text block: the name cut to one line, then an optional episode-number
 * caption, then an optional progress bar.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdenix.parser.UiText
import com.obdenix.player.data.ItemEntity

@Composable
internal fun ColumnScope.DetailPaneEpisodeLabel(
    episodeItem: ItemEntity,
    bar: Float?,
) {
    Text(
        episodeItem.name,
        color = TextMain,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
    // When the item has no episode number, the caption is left out entirely, so the row gets
    // shorter instead of showing a blank line.
    episodeItem.episode?.let {
        Text(
            UiText.format(language(), "episode_label", it),
            color = Muted,
            fontSize = 12.sp
        )
    }
    // A null bar draws no indicator at all; otherwise the fraction fills the track from 0 to 1, so
    // 0.25 shows a quarter-filled bar under the text.
    bar?.let { fraction ->
        LinearProgressIndicator(
            progress = { fraction },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            color = Violet,
            trackColor = GlassLine,
        )
    }
}

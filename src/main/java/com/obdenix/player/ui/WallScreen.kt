/*
 * The multi-screen wall: several live channels at once, as many as ScreenLimits grants the
 * device's memory (shellAddWall keeps the list within that); each pane is its own player, and
 * leaving the wall stores and releases them.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.obdenix.parser.ScreenLimits
import com.obdenix.player.Playback
import com.obdenix.player.data.ItemEntity

@Composable
internal fun WallScreen(actions: ShellActions, visible: List<ItemEntity>) {
    val context = LocalContext.current
    val players = remember(visible.map { it.id }) {
        visible.map { item ->
            Playback.build(context).also {
                it.live = item.kind == "live"
                // Each pane's video is capped at the height the wall's pane count allows.
                it.trackSelectionParameters = it.trackSelectionParameters.buildUpon()
                    .setMaxVideoSize(Int.MAX_VALUE, ScreenLimits.capHeight(visible.size)).build()
                it.setMediaItem(MediaItem.fromUri(item.url))
                it.prepare()
                it.play()
            }
        }
    }
    DisposableEffect(players) { WallPaneDisposable(visible, players, actions) }
    Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
        if (visible.isEmpty()) Text(tr("empty_wall"), color = Muted)
        visible.zip(players).forEach { (item, player) ->
            Text(item.name, color = TextMain)
            AndroidView({ PlayerView(it).apply { this.player = player } }, Modifier.fillMaxWidth().height(160.dp))
        }
    }
}

/*
 * Renders one lazy-list row per programme, found by index: an ellipsized title, then the tvgId and
 * the start time formatted with the given DateFormat, and a Replay card once the programme has
 * ended.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.obdenix.player.data.ProgrammeEntity
import java.text.DateFormat
import java.util.Date

/** Backs [GuidePane]'s lazy item content: one programme per row. */
class GuidePaneItemLambda(
    private val items: List<ProgrammeEntity>,
    private val format: DateFormat,
    private val actions: ShellActions,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The index comes from the lazy list and must lie within items, or this throws.
        val programme = items[i]
        Column {
            Text(programme.title, color = TextMain, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            Text("${programme.tvgId}  ${format.format(Date(programme.startMs))}",
                color = Muted, fontSize = 12.sp)
            // Only programmes that have already ended offer replay.
            if (programme.stopMs < System.currentTimeMillis()) {
                // The handler is remembered keyed on actions and programme, so the same instance is
                // reused until either one changes.
                UgiCard(
                    onClick = remember(actions, programme) { GuideCatchupClick(actions, programme) },
                ) { Text("Replay", color = TextMain, fontSize = 14.sp) }
            }
        }
    }
}

/*
 * Draws one square rail button for the destination at a list index, shading it when
 * destinationSelected matches it against the current screen and detail kind, and passing that
 * destination to onSelect on click.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Leaf content per rail item. */
internal class IconRailItemContent(
    private val items: List<Screen>,
    private val currentScreen: Screen,
    private val detailKind: String?,
    private val firstFocus: FocusRequester,
    private val onSelect: (Screen) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index comes from the lazy list and must lie within items.
        val dest = items[index]
        val selected = destinationSelected(currentScreen, dest, detailKind)
        // The translated label becomes the icon's content description.
        val label = tr(labelOf(dest))
        // Only the Home entry takes firstFocus, so callers can request focus on it. When selected,
        // the button gets a purple fill, a 2 dp white border and a white icon. Otherwise it uses
        // Card, a 1 dp GlassLine border and a Focus tint.
        Box(
            (if (dest == Screen.Home) Modifier.focusRequester(firstFocus) else Modifier)
                .size(44.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (selected) Color(0xFF2A1848) else Card)
                .border(
                    if (selected) 2.dp else 1.dp,
                    if (selected) { Color.White } else { GlassLine },
                    RoundedCornerShape(14.dp),
                )
                .clickable(onClick = remember(onSelect, dest) { IconRailSelectAction(onSelect, dest) }),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                markFor(dest),
                contentDescription = label,
                tint = if (selected) Color.White else Focus,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

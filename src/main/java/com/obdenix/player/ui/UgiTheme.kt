/*
 * Holds the shell's colours, its text lookup in the device language, and the clickable card every
 * screen builds its buttons from.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.obdenix.parser.FocusChrome
import com.obdenix.parser.UiText

val Focus = Color(0xFFB388FF)
val TextMain = Color(0xFFF2F0F7)
val Muted = Color(0xFF9A94AC)
val Violet = Color(0xFF7C4DFF)
val GlassLine = Color(0x33FFFFFF)
val Card = Color(0xFF1C1726)

/** The device's language tag, as UiText reads it. */
@Composable
fun language(): String = LocalConfiguration.current.locales[0].toLanguageTag()

/** The text for [key] in the chosen language. */
@Composable
fun tr(key: String): String = UiText.get(language(), key)

/** A clickable card; its content is the visible label a user (or a test) finds. */
@Composable
fun UgiCard(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The card a remote has focused stands out by a thicker border and a slight enlargement.
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    Card(
        onClick = onClick,
        modifier = modifier.padding(4.dp).scale(FocusChrome.scale(focused)),
        colors = CardDefaults.cardColors(containerColor = Card),
        border = BorderStroke(FocusChrome.borderDp(focused).dp, if (focused) Focus else GlassLine),
        interactionSource = interaction,
    ) {
        androidx.compose.foundation.layout.Column(Modifier.padding(12.dp), content = content)
    }
}

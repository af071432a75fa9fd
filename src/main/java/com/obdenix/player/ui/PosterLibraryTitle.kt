/*
 * Heading text for a library section, in the main text colour and semibold.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class PosterLibraryTitle(private val name: String) {
    /**
     * An empty name shows the translated category_other label instead.
     */
    @Composable
    fun LazyItemScope.Content() = Text(name.ifEmpty { tr("category_other") },
        color = TextMain, fontWeight = FontWeight.SemiBold)

}

/*
 * Draws a category's label inside a column and highlights it when the page's selected category
 * equals this category's name.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * name drives the selection check, while label is the text shown, so the two can differ. For
 * example, page.selected "News" with name "News" gives the Focus colour.
 */
internal class CategoryColumnLabel(
    internal val page: CategoryPage,
    internal val name: String,
    internal val compact: Boolean,
    internal val label: String,
) {
    // Category label inside its card; the selected category is highlighted.
    @Composable
    fun ColumnScope.Content() {
        // compact lowers the font from 16 to 13 sp; text longer than two lines is cut with an
        // ellipsis.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = if (page.selected == name) Focus else TextMain,
            fontSize = if (compact) 13.sp else 16.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

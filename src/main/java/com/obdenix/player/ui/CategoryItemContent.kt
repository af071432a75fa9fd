/*
 * Draws one category entry of a lazy list as a clickable card whose click selects that category on
 * the CategoryPage. The label uses the Focus colour when the page's selected value equals this
 * entry.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow

internal class CategoryItemContent(private val items: List<String>, private val page: CategoryPage) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item: String = items[index]
        // An empty category name stands for "all categories".
        val label: String = if (item.isEmpty()) {
            tr("all_categories")
        } else {
            item
        }
        // The click lambda is remembered per page and name, so it is rebuilt only when either
        // changes.
        UgiCard(onClick = remember(page, item) { { page.select(item) } }) {
            Text(
                text = label,
                color = if (page.selected == item) {
                    Focus
                } else {
                    TextMain
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

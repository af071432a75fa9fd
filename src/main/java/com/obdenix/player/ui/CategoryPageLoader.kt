/*
 * Fetches one catalog page of up to 80 items into shared Compose state, advancing the paging
 * cursor and setting the end and loading flags.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.obdenix.player.CatalogSource
import com.obdenix.player.CatalogWindow
import com.obdenix.player.data.ItemEntity

internal suspend fun loadCategoryPage(
    start: Int,
    catalog: CatalogSource,
    kind: String,
    selected: MutableState<String>,
    rows: MutableState<List<ItemEntity>>,
    offset: MutableIntState,
    done: MutableState<Boolean>,
    loading: MutableState<Boolean>
) {
    // A failed load adds nothing and leaves paging open, so the next scroll to the end tries again.
    val next = runCatching { catalog.page(kind, selected.value, start, CatalogWindow.PAGE) }.getOrElse { loading.value = false; return }
    rows.value = rows.value + next
    // Advances by items actually received, e.g. start 80 with 80 items gives 160.
    offset.intValue = start + next.size
    // A page shorter than the requested size means there is nothing more to load.
    done.value = next.size < CatalogWindow.PAGE
    // Cleared here on success; a failure clears it above.
    loading.value = false
}

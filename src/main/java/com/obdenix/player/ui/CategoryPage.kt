package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity

/** Category groups, the selected group and its rows, with select and load-more callbacks. */
class CategoryPage(
    val groups: List<String>,
    val selected: String,
    val select: (String) -> Unit,
    val rows: List<ItemEntity>,
    val loadMore: () -> Unit,
)

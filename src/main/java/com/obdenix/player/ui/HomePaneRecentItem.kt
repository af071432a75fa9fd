/*
 * Renders the recent entry at a lazy-row index as a ContinueCard, with handlers that forget the
 * entry or open it.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.RecentEntity

class HomePaneRecentItem(
    private val items: List<RecentEntity>,
    private val actions: ShellActions,
    private val open: (ItemEntity) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val recent = items[i]
        // Each handler is remembered keyed on its inputs, so the same instance is kept until the
        // callbacks or the entry change.
        ContinueCard(
            recent = recent,
            onForget = remember(actions, recent) { HomePaneForgetAction(actions, recent) },
            onOpen = remember(open, recent) { HomePaneOpenRecentAction(open, recent) },
        )
    }
}

/*
 * Click handler that opens a recent entry by passing the result of recentItem to the open
 * callback.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.RecentEntity

internal class HomePaneOpenRecentAction(
    private val open: (ItemEntity) -> Unit,
    private val recent: RecentEntity,
) : () -> Unit {
    override fun invoke() = open(recentItem(recent))
}

/*
 * Click handler that asks the shell actions to forget one recent entry by its itemId.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.RecentEntity

internal class HomePaneForgetAction(
    private val actions: ShellActions,
    private val recent: RecentEntity,
) : () -> Unit {
    override fun invoke() = actions.forgetRecent(recent.itemId)
}

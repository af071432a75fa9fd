/*
 * Decides what a click on a profile tile does.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ProfileEntity

// A profile with a PIN can only be used once it has been unlocked.
internal class ProfileClickAction(
    private val profile: ProfileEntity,
    private val unlocked: Set<String>,
    private val onUse: (String) -> Unit,
    private val onLocked: () -> Unit,
) : () -> Unit {
    /**
     * A null pinHash, or an id already in unlocked, calls onUse with the id; otherwise onLocked
     * runs.
     */
    override fun invoke() = if (profile.pinHash == null || profile.id in unlocked) {
        onUse(profile.id)
    } else {
        onLocked()
    }
}

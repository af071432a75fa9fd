/*
 * Shows a profile's title inside a column. The selected profile is drawn in the Focus colour at
 * semi-bold weight, and the others in TextMain at normal weight.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.obdenix.player.data.ProfileEntity

internal class ProfileLabel(private val profile: ProfileEntity, private val selected: Boolean) {
    @Composable
    operator fun ColumnScope.invoke() {
        val text = profileTitle(profile)
        Text(
            text = text,
            color = if (selected) Focus else TextMain,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

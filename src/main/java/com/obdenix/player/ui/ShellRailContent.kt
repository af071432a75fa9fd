/*
 * Fills the shell's animated rail slot with the icon rail. It passes the rail the current screen,
 * the kind of any open detail item and a focus requester. When the user picks a target, the
 * callback closes the rail and switches the screen state to that target.
 */
package com.obdenix.player.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.obdenix.player.data.ItemEntity

/** The icon rail shown inside the shell's animated rail slot; picking a screen closes the rail. */
internal class ShellRailContent(
    private val railFocus: FocusRequester,
    private val screenState: MutableState<Screen>,
    private val detailState: MutableState<ItemEntity?>,
    private val railOpenState: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // A null detail item gives the rail a null kind; the trailing lambda writes both states in
        // the same pick event, first railOpenState and then screenState.
        IconRail(
            screenState.value, detailState.value?.kind,
            railFocus
        ) { target -> railOpenState.value = false; screenState.value = target }
    }
}

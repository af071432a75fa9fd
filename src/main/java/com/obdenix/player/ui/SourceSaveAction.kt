/*
 * A no-argument save callback that hands shell actions, a SourceEntity and seven MutableState
 * holders (nameField through busyField) to onSourceSave.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.MutableState
import com.obdenix.player.data.SourceEntity

class SourceSaveAction(
    val actions: ShellActions,
    val source: SourceEntity,
    val nameField: MutableState<String>,
    val urlField: MutableState<String>,
    val userField: MutableState<String>,
    val passwordField: MutableState<String>,
    val typeField: MutableState<String>,
    val errorField: MutableState<String?>,
    val busyField: MutableState<Boolean>,
) : () -> Any? {
    /**
     * The holders are passed rather than their values, so onSourceSave sees whatever they contain
     * when the callback runs.
     */
    override fun invoke(): Any? =
        onSourceSave(actions, source, nameField, urlField, userField, passwordField, typeField, errorField, busyField)
}

/*
 * A (Composer, Int) callback that stores one tile's item, index, texts, progress, focus flag, four
 * handlers, focus requester and compact flag, and replays them into mediaTileContent on each call.
 */
package com.obdenix.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.obdenix.player.data.ItemEntity

class MediaTileContent(
    val item: ItemEntity,
    val index: Int,
    val title: String,
    val subtitle: String,
    val progress: Float?,
    val focused: Boolean,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val onPlay: () -> Unit,
    val onArchive: () -> Unit,
    val focusRequester: FocusRequester,
    val compact: Boolean,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    /**
     * The three stored integers (changed, changed1, defaults) come before the composer and the
     * call-time Int; a null progress is passed on as is.
     */
    override fun invoke(composer: Composer, updated: Int): Any? =
        mediaTileContent(
            item, index, title, subtitle, progress, focused, onClick, onLongClick, onPlay, onArchive,
            focusRequester, compact, changed, changed1, defaults, composer, updated
        )
}

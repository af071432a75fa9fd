/*
 * Builds a click handler that requests catch-up for the programme's tvgId and its start and stop
 * times.
 */
package com.obdenix.player.ui

import com.obdenix.player.data.ProgrammeEntity

internal inline fun GuideCatchupClick(actions: ShellActions, row: ProgrammeEntity): () -> Unit = {
    actions.requestCatchup(row.tvgId, row.startMs, row.stopMs)
}

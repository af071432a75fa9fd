/*
 * Fetches a playlist over http or https, parses it and stores it with its source URL.
 */
package com.obdenix.player

import com.obdenix.parser.M3uParser
import com.obdenix.parser.PanelClient

suspend fun downloadM3uSteps(model: UgiModel, url: String, name: String) {
    if (!url.startsWith("http://") && !url.startsWith("https://")) { model._notice.value = Notice("notice_playlist_url"); return }
    model._step.value = "import_step_playlist"
    val bytes = PanelClient.readBytes(url, M3uParser.MAX_BYTES.toLong())
    // Stops silently when parsing yields null.
    val playlist = model.parsePlaylist(bytes) ?: return
    model.storePlaylist(name, playlist, url)
}

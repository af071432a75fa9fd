package com.obdenix.player.ui

import android.net.Uri
import com.obdenix.player.CatalogSource
import com.obdenix.player.SourceDraft
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity

/**
 * Everything the UI can ask to do, bundled into one value.
 * Defaults do nothing.
 */
class ShellActions(
    val clearNotice: () -> Unit = {},
    val useProfile: (String) -> Unit = {},
    val toggleFavorite: (ItemEntity) -> Unit = {},
    val remember: (ItemEntity, Long, Long) -> Unit = { _, _, _ -> },
    val requestCatchup: (String, Long, Long) -> Unit = { _, _, _ -> },
    val deleteSource: (String) -> Unit = {},
    val editSource: (String, String, String, String, String, String) -> Unit = { _, _, _, _, _, _ -> },
    val sourceDraft: (String) -> SourceDraft = { SourceDraft() },
    val clearHistory: () -> Unit = {},
    val clearResume: () -> Unit = {},
    val clearFavorites: () -> Unit = {},
    val clearDeviceCache: () -> Unit = {},
    val forgetRecent: (String) -> Unit = {},
    val deleteProfile: (String) -> Unit = {},
    val downloadM3u: (String, String) -> Unit = { _, _ -> },
    val importUri: (Uri) -> Unit = {},
    val importXtream: (String, String, String, String) -> Unit = { _, _, _, _ -> },
    val importDemo: () -> Unit = {},
    val importGuide: (Uri) -> Unit = {},
    val saveProfile: (String, Boolean, String, String) -> Unit = { _, _, _, _ -> },
    val syncProfiles: () -> Unit = {},
    val checkPin: (ProfileEntity, String) -> Boolean = { _, _ -> false },
    val setApiBase: (String) -> Unit = {},
    val startActivation: () -> Unit = {},
    val explain: (String) -> Unit = {},
    val consumePending: () -> Unit = {},
    val loadEpisodes: (ItemEntity) -> Unit = {},
    val loadFacts: (ItemEntity) -> Unit = {},
    val channelNumber: (suspend (ItemEntity, Int) -> ItemEntity?) = { _, _ -> null },
    val refreshEpg: (ItemEntity) -> Unit = {},
    val refreshSource: (String) -> Unit = {},
    val catalog: CatalogSource? = null,
    val accountConnections: (suspend (String) -> Pair<Int, Int>?) = { null },
) {
    /** Opens the item menu; the shell sets it. */
    var itemMenu: (ItemEntity) -> Unit = {}
}

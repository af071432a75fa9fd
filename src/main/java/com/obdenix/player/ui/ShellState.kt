package com.obdenix.player.ui

import android.graphics.Bitmap
import com.obdenix.parser.PlaybackNotice
import com.obdenix.parser.TitleInfo
import com.obdenix.player.LicenseView
import com.obdenix.player.Notice
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.ProfileEntity
import com.obdenix.player.data.ProgrammeEntity
import com.obdenix.player.data.RecentEntity
import com.obdenix.player.data.SourceEntity

/**
 * Immutable snapshot of everything the shell renders.
 */
data class ShellState(
    val television: Boolean = false,
    val lowRam: Boolean = false,
    val memoryClassMb: Int = 256,
    val profiles: List<ProfileEntity> = emptyList(),
    val notice: Notice? = null,
    val busy: Boolean = false,
    val importing: Boolean = false,
    /** Label of the step the current import is on. */
    val importStep: String? = null,
    val items: List<ItemEntity> = emptyList(),
    val favoriteIds: Set<String> = emptySet(),
    val favorites: List<ItemEntity> = emptyList(),
    val recents: List<RecentEntity> = emptyList(),
    val guide: List<ProgrammeEntity> = emptyList(),
    val sources: List<SourceEntity> = emptyList(),
    val license: LicenseView = LicenseView("license_missing"),
    val activationCode: String? = null,
    val qr: Bitmap? = null,
    val showDemo: Boolean = false,
    val episodes: List<ItemEntity> = emptyList(),
    val pendingPlay: ItemEntity? = null,
    val apiBase: String = "",
    val installId: String = "",
    /** A playback failure to surface over the preview, if any. */
    val previewFailure: PlaybackNotice? = null,
    /** Connection counts of the preview as a pair, or null when there are none. */
    val previewConnections: Pair<Int, Int>? = null,
    /** Facts for the open title, or null until they are known. */
    val facts: TitleInfo? = null,
    /** Which title [facts] belongs to. */
    val factsItemId: String? = null,
    val holdPlayback: Boolean = false,
    /** The profile in use. */
    val profileId: String = "home",
)

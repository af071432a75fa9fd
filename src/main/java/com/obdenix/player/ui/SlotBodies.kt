/*
 * The 52 bodies that Slots wraps: each one text, the label of a button or card on a screen. The
 * Function3 ones are card (ColumnScope) contents, the Function2 ones plain labels; each runs a
 * composable lambda with the Composer it is given.
 */
@file:Suppress("UNCHECKED_CAST")

package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Card text of addM3uCard: action_add_m3u. */
class AddM3uCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Runs as card content: the ColumnScope receiver, the Composer and the changed bitmask come
     * from the caller and are passed on unchanged to the inner lambda.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_add_m3u"), color = TextMain) }
        // A composable extension lambda takes its receiver as its first argument, so the call
        // passes the scope first, then the Composer, then changed.
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    /**
     * The class holds no state, so one shared INSTANCE can serve every caller.
     */
    companion object {
        @JvmField
        val INSTANCE = AddM3uCardBody()
    }
}

/** Label of navLiveLabel: nav_live. */
class NavLiveLabelBody : Function2<Composer, Int, Unit> {
    /**
     * Plain label form: it has no scope, only the Composer and the changed bitmask, which go
     * straight through to the lambda.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // No color is given, unlike the card bodies, so Text uses its default color here.
        val content: @Composable () -> Unit = { Text(tr("nav_live")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    /**
     * Shared the same way as the card bodies, through one stateless INSTANCE.
     */
    companion object {
        @JvmField
        val INSTANCE = NavLiveLabelBody()
    }
}

/** Card text of clearHistoryCard: action_clear_history. */
class ClearHistoryCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The key is looked up through tr inside the lambda, so the text is read each time this
        // content runs.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_history"), color = TextMain) }
        // The cast names the same Function3 type that this class implements, so the inner call has
        // the same shape as invoke.
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ClearHistoryCardBody()
    }
}

/** Card text of clearResumeCard: action_clear_resume. */
class ClearResumeCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // TextMain is the color that every card body here gives its text, while the label bodies
        // leave the color out.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_resume"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        /**
         * Static field on the companion, the same as on every other body in this file.
         */
        @JvmField
        val INSTANCE = ClearResumeCardBody()
    }
}

/** Label of navMoviesLabel: nav_movies. */
class NavMoviesLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the key sets this label apart from the other nav labels, so changing its text means
        // changing this key.
        val content: @Composable () -> Unit = { Text(tr("nav_movies")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavMoviesLabelBody()
    }
}

/** Label of navSeriesLabel: nav_series. */
class NavSeriesLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Reads nav_series through tr each time the label is composed.
        val content: @Composable () -> Unit = { Text(tr("nav_series")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavSeriesLabelBody()
    }
}

/** Label of navGuideLabel: nav_guide. */
class NavGuideLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same label shape as the other nav entries, keyed by nav_guide.
        val content: @Composable () -> Unit = { Text(tr("nav_guide")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavGuideLabelBody()
    }
}

/** Card text of clearFavoritesCard: action_clear_favorites. */
class ClearFavoritesCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Shows action_clear_favorites in the card's main text color.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_favorites"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ClearFavoritesCardBody()
    }
}

/** Card text of clearCacheCard: action_clear_cache. */
class ClearCacheCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The card text for clearing the cache comes from the action_clear_cache key.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_cache"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ClearCacheCardBody()
    }
}

/** Card text of confirmCard: action_confirm. */
class ConfirmCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The confirm card's only content is its text.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_confirm"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ConfirmCardBody()
    }
}

/** Card text of cancelCard: action_cancel. */
class CancelCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // action_cancel is looked up at composition, in the TextMain color.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_cancel"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = CancelCardBody()
    }
}

/** Card text of addFileCard: action_add_file. */
class AddFileCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Text for the add-file card, with the same color as the other cards.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_add_file"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = AddFileCardBody()
    }
}

/** Card text of addProfileCard: action_add_profile. */
class AddProfileCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Single Text line keyed by action_add_profile.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_add_profile"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = AddProfileCardBody()
    }
}

/** Card text of unlockCard: action_unlock. */
class UnlockCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The unlock card shows nothing but its text.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_unlock"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = UnlockCardBody()
    }
}

/** Card text of deleteProfileCard: action_delete_profile. */
class DeleteProfileCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // action_delete_profile in TextMain; the card adds no other child.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_delete_profile"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = DeleteProfileCardBody()
    }
}

/** Label of navFavoritesLabel: nav_favorites. */
class NavFavoritesLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Label keyed by nav_favorites, with the default Text color.
        val content: @Composable () -> Unit = { Text(tr("nav_favorites")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavFavoritesLabelBody()
    }
}

/** Label of navRecentLabel: nav_recent. */
class NavRecentLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // nav_recent is read on each composition of the label.
        val content: @Composable () -> Unit = { Text(tr("nav_recent")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavRecentLabelBody()
    }
}

/** Label of navWallLabel: nav_wall. */
class NavWallLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Label text for the wall entry, keyed by nav_wall.
        val content: @Composable () -> Unit = { Text(tr("nav_wall")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavWallLabelBody()
    }
}

/** Label of navSourcesLabel: nav_sources. */
class NavSourcesLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same label shape as the other nav entries, with nav_sources as the key.
        val content: @Composable () -> Unit = { Text(tr("nav_sources")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavSourcesLabelBody()
    }
}

/** Label of navSearchLabel: nav_search. */
class NavSearchLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The label form of nav_search; NavSearchCardBody shows the same key as card text in
        // TextMain.
        val content: @Composable () -> Unit = { Text(tr("nav_search")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavSearchLabelBody()
    }
}

/** Card text of profileUseCard: profile_use. */
class ProfileUseCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card text keyed by profile_use, without the action_ prefix that most card keys here
        // carry.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("profile_use"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ProfileUseCardBody()
    }
}

/** Label of navSettingsLabel: nav_settings. */
class NavSettingsLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The label form of nav_settings; NavSettingsCardBody shows the same key as a card.
        val content: @Composable () -> Unit = { Text(tr("nav_settings")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavSettingsLabelBody()
    }
}

/** Card text of connectCard: action_connect. */
class ConnectCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // action_connect in the card's main text color.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_connect"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ConnectCardBody()
    }
}

/** Label of navLicenseLabel: nav_license. */
class NavLicenseLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // nav_license label with no color set.
        val content: @Composable () -> Unit = { Text(tr("nav_license")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavLicenseLabelBody()
    }
}

/** Card text of saveServerCard: action_save_server. */
class SaveServerCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Text for the save-server card, keyed by action_save_server.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_save_server"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = SaveServerCardBody()
    }
}

/** Card text of activateCard: action_activate. */
class ActivateCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The activate card shows only its action_activate text.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_activate"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ActivateCardBody()
    }
}

/** Label of navMoreLabel: nav_more. */
class NavMoreLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Label keyed by nav_more.
        val content: @Composable () -> Unit = { Text(tr("nav_more")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavMoreLabelBody()
    }
}

/** Label of backLabel: back. */
class BackLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The label form of the back text; BackCardBody shows the same key in TextMain.
        val content: @Composable () -> Unit = { Text(tr("back")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = BackLabelBody()
    }
}

/** Label of closeLabel: close. */
class CloseLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The label form of close; CloseCardBody uses the same key as card text.
        val content: @Composable () -> Unit = { Text(tr("close")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = CloseLabelBody()
    }
}

/** Card text of playCard: play. */
class PlayCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card form of the play text; PlayLabelBody shows the same key without a color.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("play"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = PlayCardBody()
    }
}

/** Label of playLabel: play. */
class PlayLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same play key as PlayCardBody, but as a plain label in the default color.
        val content: @Composable () -> Unit = { Text(tr("play")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = PlayLabelBody()
    }
}

/** Card text of backCard: back. */
class BackCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card form of the back text, colored TextMain, unlike BackLabelBody.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("back"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = BackCardBody()
    }
}

/** Card text of noticeDismissCard: notice_dismiss. */
class NoticeDismissCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Text of the dismiss card for notices, keyed by notice_dismiss.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("notice_dismiss"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NoticeDismissCardBody()
    }
}

/** Card text of guideImportCard: guide_import. */
class GuideImportCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card text keyed by guide_import.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("guide_import"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = GuideImportCardBody()
    }
}

/** Card text of removeRecentCard: action_remove_recent. */
class RemoveRecentCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The remove-recent card shows the action_remove_recent text.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_remove_recent"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = RemoveRecentCardBody()
    }
}

/** Card text of syncCard: sync. */
class SyncCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // sync is the whole key for this card's text.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("sync"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = SyncCardBody()
    }
}

/** Card text of catchupCard: catchup. */
class CatchupCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card text keyed by catchup, in TextMain.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("catchup"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = CatchupCardBody()
    }
}

/** Card text of channelUpCard: channel_up. */
class ChannelUpCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // channel_up is the text of the channel-up card that PlayerScreen shows for live items.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("channel_up"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ChannelUpCardBody()
    }
}

/** Card text of channelDownCard: channel_down. */
class ChannelDownCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // channel_down is the text of the matching channel-down card.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("channel_down"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = ChannelDownCardBody()
    }
}

/** Card text of pipCard: action_pip. */
class PipCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Text of the picture-in-picture card, keyed by action_pip.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_pip"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = PipCardBody()
    }
}

/** Card text of playResumeCard: play_resume. */
class PlayResumeCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // play_resume is the text of the resume card that PlayerScreen shows when a resume
        // position exists.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("play_resume"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = PlayResumeCardBody()
    }
}

/** Card text of closeCard: close. */
class CloseCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card form of close; CloseLabelBody shows the same key as a plain label.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("close"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = CloseCardBody()
    }
}

/** Card text of favoriteCard: favorite. */
class FavoriteCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card text keyed by favorite.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("favorite"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = FavoriteCardBody()
    }
}

/** Card text of tileLiveCard: tile_live. */
class TileLiveCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // tile_live in the main text color.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("tile_live"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = TileLiveCardBody()
    }
}

/** Card text of removeCard: action_remove. */
class RemoveCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // action_remove is the text of the generic remove card.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_remove"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = RemoveCardBody()
    }
}

/** Card text of tileArchiveCard: tile_archive. */
class TileArchiveCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card text keyed by tile_archive.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("tile_archive"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = TileArchiveCardBody()
    }
}

/** Card text of navSearchCard: nav_search. */
class NavSearchCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card form of nav_search, the same key that NavSearchLabelBody uses.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("nav_search"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavSearchCardBody()
    }
}

/** Card text of navSettingsCard: nav_settings. */
class NavSettingsCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card form of nav_settings, the same key that NavSettingsLabelBody uses.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("nav_settings"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = NavSettingsCardBody()
    }
}

/** Card text of refreshCard: action_refresh. */
class RefreshCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // action_refresh in TextMain.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_refresh"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = RefreshCardBody()
    }
}

/** Card text of editCard: action_edit. */
class EditCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The edit card shows only the action_edit text.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_edit"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = EditCardBody()
    }
}

/** Card text of saveSourceCard: action_save_source. */
class SaveSourceCardBody : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Card text for saving a source, keyed by action_save_source.
        val content: @Composable ColumnScope.() -> Unit = { Text(tr("action_save_source"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(content)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = SaveSourceCardBody()
    }
}

/** Label of navHomeLabel: nav_home. */
class NavHomeLabelBody : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Label keyed by nav_home, with no color set.
        val content: @Composable () -> Unit = { Text(tr("nav_home")) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        /**
         * Shared static INSTANCE, the same as every body above.
         */
        @JvmField
        val INSTANCE = NavHomeLabelBody()
    }
}

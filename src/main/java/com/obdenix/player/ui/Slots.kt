/*
 * Holds a fixed table of composable content lambdas that screens can pass as slot arguments, so
 * they do not build a new lambda on every composition. Each field takes one body object's
 * INSTANCE, wraps it with composableLambdaInstance under its own group key, and casts the result
 * to the function shape the screens expect. The object sets up every field together the first time
 * it is accessed. After that, every caller reads the same instances, so lambda identity stays
 * stable across recompositions. No field depends on another, and nothing here changes after setup.
 */
package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** An unchecked cast that leaves the arity check to the JVM's own type check. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableAs(lambda: Any): T = lambda as T

// Static composable lambdas shared by the screens; each body is its own singleton class.
@Suppress("UNCHECKED_CAST")
object Slots {
    /**
     * A Function3 whose first parameter is ColumnScope is the shape of column content: the layout
     * scope as receiver, then the Composer and the Int bitmask of changed flags that the runtime
     * passes through. Passing false for tracked means this wrapper does not record a recompose
     * scope of its own, which suits a body that takes no changing inputs from its caller.
     */
    internal val addM3uCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(940833087,
        false, AddM3uCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val addFileCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(818926040,
        false, AddFileCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The first Int argument is the group key, which the runtime uses to identify this content in
     * the composition. Each key must stay unique and unchanged. If a key changes, the runtime
     * treats the content as a new group and drops any state remembered inside it.
     */
    internal val connectCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-561965864,
        false, ConnectCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val guideImportCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-143260604,
        false, GuideImportCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val removeCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1320860231,
        false, RemoveCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val refreshCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(98086074,
        false, RefreshCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val editCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2084368296,
        false, EditCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val saveSourceCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-328005172,
        false, SaveSourceCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Function2 has no receiver. It is plain composable content that takes only the Composer and
     * the changed bitmask, for slots that provide no layout scope.
     */
    internal val navHomeLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-763469324,
        false, NavHomeLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * The casts are unchecked because of type erasure. The wrapper returned by
     * composableLambdaInstance is every FunctionN at once, but Kotlin's cast to a function type
     * checks one arity (2 for this wrapper), so the Function3 fields go through [composableAs].
     * The declared type must match the body's real parameters; a mismatch fails when invoked.
     */
    internal val navLiveLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(1397979279,
        false, NavLiveLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val clearHistoryCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1235221412,
        false, ClearHistoryCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val clearResumeCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(951552979,
        false, ClearResumeCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * This starts a run of three receiver-less fields. Call sites see only the declared property
     * type, so passing one of these where a ColumnScope content lambda is expected does not
     * compile.
     */
    internal val navMoviesLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(124609944,
        false, NavMoviesLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navSeriesLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-277287409,
        false, NavSeriesLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navGuideLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-104873328,
        false, NavGuideLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val clearFavoritesCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-405503835,
        false, ClearFavoritesCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val clearCacheCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1566843052,
        false, ClearCacheCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The body is a singleton object rather than a closure, so it captures nothing from the screen
     * that uses it. Anything it shows must come from its ColumnScope receiver or from values it
     * reads on its own.
     */
    internal val confirmCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1219404209,
        false, ConfirmCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val cancelCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(698432872,
        false, CancelCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val addProfileCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2105965719,
        false, AddProfileCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val unlockCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-893439028,
        false, UnlockCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val deleteProfileCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1930963261,
        false, DeleteProfileCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val navFavoritesLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-1267372014,
        false, NavFavoritesLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navRecentLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-795858195,
        false, NavRecentLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navWallLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(799206116,
        false, NavWallLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navSourcesLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-1352277019,
        false, NavSourcesLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navSearchLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(1710765718,
        false, NavSearchLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val profileUseCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1393738207,
        false, ProfileUseCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val navSettingsLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-1138121097,
        false, NavSettingsLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val navLicenseLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-148035227,
        false, NavLicenseLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val saveServerCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(972468984,
        false, SaveServerCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val activateCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1367500383,
        false, ActivateCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val navMoreLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-135255858,
        false, NavMoreLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val backLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(1550644077,
        false, BackLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val closeLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-1058423284,
        false, CloseLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val playCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(318399552,
        false, PlayCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Negative keys like this one are ordinary Int values. Only uniqueness and stability matter,
     * not the sign or size of the key.
     */
    internal val playLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(-7518161,
        false, PlayLabelBody.INSTANCE) as Function2<Composer, Int, Unit>
    internal val backCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1280875966,
        false, BackCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val noticeDismissCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1597377429,
        false, NoticeDismissCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The fields are internal, so only code in the same module can read them.
     */
    internal val removeRecentCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1483275184,
        false, RemoveRecentCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val syncCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(825395985,
        false, SyncCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val catchupCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1664465222,
        false, CatchupCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val channelUpCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1550729803,
        false, ChannelUpCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val channelDownCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(313449964,
        false, ChannelDownCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val pipCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1401083594,
        false, PipCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Reading any one field triggers setup of the whole object, so every body INSTANCE is
     * referenced and wrapped at that moment, even those a screen never shows.
     */
    internal val playResumeCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(686590360,
        false, PlayResumeCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val closeCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-93492080,
        false, CloseCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val favoriteCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(166618082,
        false, FavoriteCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val tileLiveCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2128917543,
        false, TileLiveCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val tileArchiveCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1239711237,
        false, TileArchiveCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val navSearchCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-987684070,
        false, NavSearchCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * This is the last entry. A new entry needs a new body object, a fresh unique key, and a cast
     * that matches that body's parameters, following the same pattern as the fields above.
     */
    internal val navSettingsCard: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(330806271,
        false, NavSettingsCardBody.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
}

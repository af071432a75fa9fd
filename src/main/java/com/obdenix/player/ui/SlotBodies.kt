/*
 * The 52 bodies that `ComposableSingletons$UgiScreensKt` wraps: each one text, the label of a
 * button or card on a screen. The Function3 ones are card (ColumnScope) contents, the Function2
 * ones plain labels; each runs a composable lambda with the Composer it is given.
 */
@file:Suppress("UNCHECKED_CAST", "ClassName")

package com.obdenix.player.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Card text of lambda_1: action_add_m3u. */
class `ComposableSingletons$UgiScreensKt$1` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_add_m3u"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$1`()
    }
}

/** Label of lambda_10: nav_live. */
class `ComposableSingletons$UgiScreensKt$2` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_live")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$2`()
    }
}

/** Card text of lambda_11: action_clear_history. */
class `ComposableSingletons$UgiScreensKt$3` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_history"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$3`()
    }
}

/** Card text of lambda_12: action_clear_resume. */
class `ComposableSingletons$UgiScreensKt$4` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_resume"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$4`()
    }
}

/** Label of lambda_13: nav_movies. */
class `ComposableSingletons$UgiScreensKt$5` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_movies")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$5`()
    }
}

/** Label of lambda_14: nav_series. */
class `ComposableSingletons$UgiScreensKt$6` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_series")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$6`()
    }
}

/** Label of lambda_15: nav_guide. */
class `ComposableSingletons$UgiScreensKt$7` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_guide")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$7`()
    }
}

/** Card text of lambda_16: action_clear_favorites. */
class `ComposableSingletons$UgiScreensKt$8` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_favorites"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$8`()
    }
}

/** Card text of lambda_17: action_clear_cache. */
class `ComposableSingletons$UgiScreensKt$9` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_clear_cache"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$9`()
    }
}

/** Card text of lambda_18: action_confirm. */
class `ComposableSingletons$UgiScreensKt$10` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_confirm"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$10`()
    }
}

/** Card text of lambda_19: action_cancel. */
class `ComposableSingletons$UgiScreensKt$11` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_cancel"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$11`()
    }
}

/** Card text of lambda_2: action_add_file. */
class `ComposableSingletons$UgiScreensKt$12` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_add_file"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$12`()
    }
}

/** Card text of lambda_20: action_add_profile. */
class `ComposableSingletons$UgiScreensKt$13` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_add_profile"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$13`()
    }
}

/** Card text of lambda_21: action_unlock. */
class `ComposableSingletons$UgiScreensKt$14` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_unlock"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$14`()
    }
}

/** Card text of lambda_22: action_delete_profile. */
class `ComposableSingletons$UgiScreensKt$15` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_delete_profile"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$15`()
    }
}

/** Label of lambda_23: nav_favorites. */
class `ComposableSingletons$UgiScreensKt$16` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_favorites")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$16`()
    }
}

/** Label of lambda_24: nav_recent. */
class `ComposableSingletons$UgiScreensKt$17` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_recent")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$17`()
    }
}

/** Label of lambda_25: nav_wall. */
class `ComposableSingletons$UgiScreensKt$18` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_wall")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$18`()
    }
}

/** Label of lambda_26: nav_sources. */
class `ComposableSingletons$UgiScreensKt$19` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_sources")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$19`()
    }
}

/** Label of lambda_27: nav_search. */
class `ComposableSingletons$UgiScreensKt$20` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_search")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$20`()
    }
}

/** Card text of lambda_28: profile_use. */
class `ComposableSingletons$UgiScreensKt$21` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("profile_use"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$21`()
    }
}

/** Label of lambda_29: nav_settings. */
class `ComposableSingletons$UgiScreensKt$22` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_settings")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$22`()
    }
}

/** Card text of lambda_3: action_connect. */
class `ComposableSingletons$UgiScreensKt$23` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_connect"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$23`()
    }
}

/** Label of lambda_30: nav_license. */
class `ComposableSingletons$UgiScreensKt$24` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_license")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$24`()
    }
}

/** Card text of lambda_31: action_save_server. */
class `ComposableSingletons$UgiScreensKt$25` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_save_server"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$25`()
    }
}

/** Card text of lambda_32: action_activate. */
class `ComposableSingletons$UgiScreensKt$26` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_activate"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$26`()
    }
}

/** Label of lambda_33: nav_more. */
class `ComposableSingletons$UgiScreensKt$27` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_more")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$27`()
    }
}

/** Label of lambda_34: back. */
class `ComposableSingletons$UgiScreensKt$28` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("back")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$28`()
    }
}

/** Label of lambda_35: close. */
class `ComposableSingletons$UgiScreensKt$29` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("close")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$29`()
    }
}

/** Card text of lambda_36: play. */
class `ComposableSingletons$UgiScreensKt$30` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("play"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$30`()
    }
}

/** Label of lambda_37: play. */
class `ComposableSingletons$UgiScreensKt$31` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("play")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$31`()
    }
}

/** Card text of lambda_38: back. */
class `ComposableSingletons$UgiScreensKt$32` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("back"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$32`()
    }
}

/** Card text of lambda_39: notice_dismiss. */
class `ComposableSingletons$UgiScreensKt$33` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("notice_dismiss"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$33`()
    }
}

/** Card text of lambda_4: guide_import. */
class `ComposableSingletons$UgiScreensKt$34` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("guide_import"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$34`()
    }
}

/** Card text of lambda_40: action_remove_recent. */
class `ComposableSingletons$UgiScreensKt$35` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_remove_recent"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$35`()
    }
}

/** Card text of lambda_41: sync. */
class `ComposableSingletons$UgiScreensKt$36` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("sync"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$36`()
    }
}

/** Card text of lambda_42: catchup. */
class `ComposableSingletons$UgiScreensKt$37` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("catchup"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$37`()
    }
}

/** Card text of lambda_43: channel_up. */
class `ComposableSingletons$UgiScreensKt$38` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("channel_up"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$38`()
    }
}

/** Card text of lambda_44: channel_down. */
class `ComposableSingletons$UgiScreensKt$39` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("channel_down"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$39`()
    }
}

/** Card text of lambda_45: action_pip. */
class `ComposableSingletons$UgiScreensKt$40` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_pip"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$40`()
    }
}

/** Card text of lambda_46: play_resume. */
class `ComposableSingletons$UgiScreensKt$41` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("play_resume"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$41`()
    }
}

/** Card text of lambda_47: close. */
class `ComposableSingletons$UgiScreensKt$42` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("close"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$42`()
    }
}

/** Card text of lambda_48: favorite. */
class `ComposableSingletons$UgiScreensKt$43` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("favorite"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$43`()
    }
}

/** Card text of lambda_49: tile_live. */
class `ComposableSingletons$UgiScreensKt$44` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("tile_live"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$44`()
    }
}

/** Card text of lambda_5: action_remove. */
class `ComposableSingletons$UgiScreensKt$45` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_remove"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$45`()
    }
}

/** Card text of lambda_50: tile_archive. */
class `ComposableSingletons$UgiScreensKt$46` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("tile_archive"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$46`()
    }
}

/** Card text of lambda_51: nav_search. */
class `ComposableSingletons$UgiScreensKt$47` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("nav_search"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$47`()
    }
}

/** Card text of lambda_52: nav_settings. */
class `ComposableSingletons$UgiScreensKt$48` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("nav_settings"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$48`()
    }
}

/** Card text of lambda_6: action_refresh. */
class `ComposableSingletons$UgiScreensKt$49` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_refresh"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$49`()
    }
}

/** Card text of lambda_7: action_edit. */
class `ComposableSingletons$UgiScreensKt$50` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_edit"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$50`()
    }
}

/** Card text of lambda_8: action_save_source. */
class `ComposableSingletons$UgiScreensKt$51` : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val c: @Composable ColumnScope.() -> Unit = { Text(tr("action_save_source"), color = TextMain) }
        composableAs<Function3<ColumnScope, Composer, Int, Unit>>(c)(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$51`()
    }
}

/** Label of lambda_9: nav_home. */
class `ComposableSingletons$UgiScreensKt$52` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c: @Composable () -> Unit = { Text(tr("nav_home")) }
        (c as Function2<Composer, Int, Unit>)(composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE = `ComposableSingletons$UgiScreensKt$52`()
    }
}

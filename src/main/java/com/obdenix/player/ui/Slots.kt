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
object `ComposableSingletons$UgiScreensKt` {
    /**
     * A Function3 whose first parameter is ColumnScope is the shape of column content: the layout
     * scope as receiver, then the Composer and the Int bitmask of changed flags that the runtime
     * passes through. Passing false for tracked means this wrapper does not record a recompose
     * scope of its own, which suits a body that takes no changing inputs from its caller.
     */
    internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(940833087,
        false, `ComposableSingletons$UgiScreensKt$1`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Field numbers and body numbers do not line up: lambda_2 wraps body 12 and lambda_3 wraps
     * body 23. When editing, pair a field with its body by the INSTANCE name, not by position.
     * Each of the 52 body objects backs exactly one field.
     */
    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(818926040,
        false, `ComposableSingletons$UgiScreensKt$12`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The first Int argument is the group key, which the runtime uses to identify this content in
     * the composition. Each key must stay unique and unchanged. If a key changes, the runtime
     * treats the content as a new group and drops any state remembered inside it.
     */
    internal val lambda_3: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-561965864,
        false, `ComposableSingletons$UgiScreensKt$23`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-143260604,
        false, `ComposableSingletons$UgiScreensKt$34`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_5: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1320860231,
        false, `ComposableSingletons$UgiScreensKt$45`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_6: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(98086074,
        false, `ComposableSingletons$UgiScreensKt$49`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2084368296,
        false, `ComposableSingletons$UgiScreensKt$50`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_8: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-328005172,
        false, `ComposableSingletons$UgiScreensKt$51`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Function2 has no receiver. It is plain composable content that takes only the Composer and
     * the changed bitmask, for slots that provide no layout scope.
     */
    internal val lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(-763469324,
        false, `ComposableSingletons$UgiScreensKt$52`.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * The casts are unchecked because of type erasure. The wrapper returned by
     * composableLambdaInstance is every FunctionN at once, but Kotlin's cast to a function type
     * checks one arity (2 for this wrapper), so the Function3 fields go through [composableAs].
     * The declared type must match the body's real parameters; a mismatch fails when invoked.
     */
    internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(1397979279,
        false, `ComposableSingletons$UgiScreensKt$2`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_11: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1235221412,
        false, `ComposableSingletons$UgiScreensKt$3`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_12: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(951552979,
        false, `ComposableSingletons$UgiScreensKt$4`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * This starts a run of three receiver-less fields. Call sites see only the declared property
     * type, so passing one of these where a ColumnScope content lambda is expected does not
     * compile.
     */
    internal val lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(124609944,
        false, `ComposableSingletons$UgiScreensKt$5`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_14: Function2<Composer, Int, Unit> = composableLambdaInstance(-277287409,
        false, `ComposableSingletons$UgiScreensKt$6`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(-104873328,
        false, `ComposableSingletons$UgiScreensKt$7`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_16: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-405503835,
        false, `ComposableSingletons$UgiScreensKt$8`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_17: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1566843052,
        false, `ComposableSingletons$UgiScreensKt$9`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The body is a singleton object rather than a closure, so it captures nothing from the screen
     * that uses it. Anything it shows must come from its ColumnScope receiver or from values it
     * reads on its own.
     */
    internal val lambda_18: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1219404209,
        false, `ComposableSingletons$UgiScreensKt$10`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_19: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(698432872,
        false, `ComposableSingletons$UgiScreensKt$11`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_20: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2105965719,
        false, `ComposableSingletons$UgiScreensKt$13`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_21: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-893439028,
        false, `ComposableSingletons$UgiScreensKt$14`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_22: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1930963261,
        false, `ComposableSingletons$UgiScreensKt$15`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * lambda_23 through lambda_27 are all Function2 fields wrapping bodies 16 to 20 in order. This
     * is one of the few stretches where field order follows body order.
     */
    internal val lambda_23: Function2<Composer, Int, Unit> = composableLambdaInstance(-1267372014,
        false, `ComposableSingletons$UgiScreensKt$16`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_24: Function2<Composer, Int, Unit> = composableLambdaInstance(-795858195,
        false, `ComposableSingletons$UgiScreensKt$17`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_25: Function2<Composer, Int, Unit> = composableLambdaInstance(799206116,
        false, `ComposableSingletons$UgiScreensKt$18`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_26: Function2<Composer, Int, Unit> = composableLambdaInstance(-1352277019,
        false, `ComposableSingletons$UgiScreensKt$19`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_27: Function2<Composer, Int, Unit> = composableLambdaInstance(1710765718,
        false, `ComposableSingletons$UgiScreensKt$20`.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * lambda_28 switches back to the ColumnScope shape in the middle of receiver-less fields. Each
     * field's type follows its body, not any grouping by field number.
     */
    internal val lambda_28: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1393738207,
        false, `ComposableSingletons$UgiScreensKt$21`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_29: Function2<Composer, Int, Unit> = composableLambdaInstance(-1138121097,
        false, `ComposableSingletons$UgiScreensKt$22`.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * lambda_30 skips body 23 because lambda_3 already holds it. Wrapping one body in two fields
     * would give two instances with different keys around the same content.
     */
    internal val lambda_30: Function2<Composer, Int, Unit> = composableLambdaInstance(-148035227,
        false, `ComposableSingletons$UgiScreensKt$24`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_31: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(972468984,
        false, `ComposableSingletons$UgiScreensKt$25`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_32: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1367500383,
        false, `ComposableSingletons$UgiScreensKt$26`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_33: Function2<Composer, Int, Unit> = composableLambdaInstance(-135255858,
        false, `ComposableSingletons$UgiScreensKt$27`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_34: Function2<Composer, Int, Unit> = composableLambdaInstance(1550644077,
        false, `ComposableSingletons$UgiScreensKt$28`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_35: Function2<Composer, Int, Unit> = composableLambdaInstance(-1058423284,
        false, `ComposableSingletons$UgiScreensKt$29`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_36: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(318399552,
        false, `ComposableSingletons$UgiScreensKt$30`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Negative keys like this one are ordinary Int values. Only uniqueness and stability matter,
     * not the sign or size of the key.
     */
    internal val lambda_37: Function2<Composer, Int, Unit> = composableLambdaInstance(-7518161,
        false, `ComposableSingletons$UgiScreensKt$31`.INSTANCE) as Function2<Composer, Int, Unit>
    internal val lambda_38: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1280875966,
        false, `ComposableSingletons$UgiScreensKt$32`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_39: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1597377429,
        false, `ComposableSingletons$UgiScreensKt$33`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The fields are internal, so only code in the same module can read them. The backticks around
     * the object and body names are needed because those names contain a dollar sign.
     */
    internal val lambda_40: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1483275184,
        false, `ComposableSingletons$UgiScreensKt$35`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_41: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(825395985,
        false, `ComposableSingletons$UgiScreensKt$36`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_42: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1664465222,
        false, `ComposableSingletons$UgiScreensKt$37`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_43: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1550729803,
        false, `ComposableSingletons$UgiScreensKt$38`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_44: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(313449964,
        false, `ComposableSingletons$UgiScreensKt$39`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_45: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1401083594,
        false, `ComposableSingletons$UgiScreensKt$40`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * Reading any one field triggers setup of the whole object, so every body INSTANCE is
     * referenced and wrapped at that moment, even those a screen never shows.
     */
    internal val lambda_46: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(686590360,
        false, `ComposableSingletons$UgiScreensKt$41`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_47: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-93492080,
        false, `ComposableSingletons$UgiScreensKt$42`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_48: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(166618082,
        false, `ComposableSingletons$UgiScreensKt$43`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_49: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2128917543,
        false, `ComposableSingletons$UgiScreensKt$44`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * The numbering jumps past body 45 here because lambda_5 already uses it. The run then
     * continues with bodies 46, 47 and 48.
     */
    internal val lambda_50: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1239711237,
        false, `ComposableSingletons$UgiScreensKt$46`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    internal val lambda_51: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-987684070,
        false, `ComposableSingletons$UgiScreensKt$47`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
    /**
     * This is the last entry. A new entry needs a new body object, a fresh unique key, and a cast
     * that matches that body's parameters, following the same pattern as the fields above.
     */
    internal val lambda_52: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(330806271,
        false, `ComposableSingletons$UgiScreensKt$48`.INSTANCE).let { composableAs<Function3<ColumnScope, Composer, Int, Unit>>(it) }
}

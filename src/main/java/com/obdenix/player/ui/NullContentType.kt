/*
 * Content-type function that FavoriteRow hands to IndexedContentType; it ignores its argument.
 */
package com.obdenix.player.ui

// Gives every row item the same (null) content type.
internal object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(row: Any?): Nothing? = null
}

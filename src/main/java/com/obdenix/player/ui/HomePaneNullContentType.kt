/*
 * Content-type lambda that returns null for any item, so all rows share one type.
 */
package com.obdenix.player.ui

/** Default contentType for [HomePane]'s rows: every item has a null content type. */
object HomePaneNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

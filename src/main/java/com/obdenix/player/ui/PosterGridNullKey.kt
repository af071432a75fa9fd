/*
 * A shared, stateless function that returns null for any item.
 */
package com.obdenix.player.ui

/** Default content type for grid items: always null. */
object PosterGridNullKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}

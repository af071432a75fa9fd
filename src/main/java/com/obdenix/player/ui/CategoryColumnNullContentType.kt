/*
 * A stateless content-type function shared through a single INSTANCE.
 */
package com.obdenix.player.ui

// Default content type: no type for any item.
class CategoryColumnNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = CategoryColumnNullContentType()
    }
}

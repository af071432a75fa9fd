/*
 * A stateless content-type function shared through a single INSTANCE.
 */
package com.obdenix.player.ui

// Default content type: no type for any item.
class UgiScreensKtCategoryColumnLambda269Lambda268InlinedItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = UgiScreensKtCategoryColumnLambda269Lambda268InlinedItemsDefault1()
    }
}

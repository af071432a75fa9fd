/*
 * Maps focus state to a thicker border and 8% enlargement for the focused item.
 */
package com.obdenix.parser

object FocusChrome {
    fun borderDp(focused: Boolean): Int = if (focused) 3 else 1
    fun scale(focused: Boolean): Float = if (focused) 1.08f else 1.0f
}

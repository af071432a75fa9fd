/*
 * Turns vertical flings into channel zaps and double taps into a fullscreen toggle on the bridge,
 * consuming both gestures.
 */
package com.obdenix.player.ui

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/** Gestures on the player: vertical fling zaps, double tap toggles fullscreen. */
internal class PlayerTapListener(
    private val bridge: PlayerBridge,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(first: MotionEvent?, second: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A fling must be mostly vertical and at least 800 px/s. For example, velocityY -1200 with
        // velocityX 300 zaps +1.
        if (abs(velocityY) < abs(velocityX) || abs(velocityY) < 800) return false
        // Upward fling zaps +1, downward -1.
        bridge.onZap(if (velocityY < 0) 1 else -1)
        return true
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        bridge.toggleFullscreen()
        return true
    }
}

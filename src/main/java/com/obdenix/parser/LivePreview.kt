/*
 * Pure transitions for the live-TV preview: each handler takes the current preview id, fullscreen
 * flag and a remote action, and returns a new Step. Nothing is held between calls, so the caller
 * keeps the Step and passes its fields into the next call.
 */
package com.obdenix.parser

/**
 * Live-TV preview state machine. Pure Kotlin — no Android deps — so it can be
 * unit-tested off-device.
 */
object LivePreview {

    /**
     * Result of a state transition. [previewId] is the channel currently previewed
     * (null = nothing previewed); [fullscreen] is whether playback is fullscreen
     * over the preview.
     */
    data class Step(val previewId: String?, val fullscreen: Boolean)

    /**
     * Enter/OK on a channel. If that channel is already the previewed one and
     * playback is not fullscreen, it is promoted to fullscreen; otherwise the
     * channel is previewed without fullscreen.
     */
    fun onChannel(previewId: String?, channelId: String, fullscreen: Boolean): Step =
        if (!fullscreen && previewId == channelId) Step(channelId, true)
        else Step(channelId, false)

    /**
     * Preview action. An existing preview is opened fullscreen; with no preview
     * the selected channel is previewed without fullscreen; with neither,
     * nothing is previewed.
     */
    fun onPreview(previewId: String?, selectedId: String?): Step {
        /**
         * An existing preview wins over the selection: preview "a" with "b" selected gives
         * Step("a", true), and an already fullscreen preview stays fullscreen.
         */
        if (previewId != null) return Step(previewId, true)
        /**
         * With neither a preview nor a selection the result is the empty, windowed step.
         */
        if (selectedId == null) return Step(null, false)
        /**
         * A fresh selection is only previewed here; a second preview action promotes it to
         * fullscreen.
         */
        return Step(selectedId, false)
    }

    /**
     * Channel +/- (zap): retargets the playing channel and keeps [fullscreen]
     * unchanged.
     */
    fun onZap(nextId: String, fullscreen: Boolean): Step = Step(nextId, fullscreen)
}

/*
 * Creates the ExoPlayer, its HTTP data-source factory and the LiveControls wrapper, and offers
 * helpers that restamp request options, pull an HTTP status out of a playback error, and set up
 * the PlayerView's buttons, timeline, resize mode and error surface. build() must run first; its
 * factory is the one later passed to apply(), so new request options reach the requests made after
 * that call.
 */
package com.obdenix.player

import android.content.Context
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import com.obdenix.parser.PlaybackHeaders
import com.obdenix.parser.PlaybackRequest

/** Builds the player and applies playback settings to it and its view. */
object Playback {

    /** Builds the player wrapped in [LiveControls]. */
    fun build(context: Context): LiveControls {
        // Install the cookie watcher (PlaybackSight) before any HTTP client
        // is constructed.
        PlaybackSight.install()
        // Seeded with the legacy headers; this same instance is kept on LiveControls so apply()
        // can change it after the player exists.
        val httpFactory = DefaultHttpDataSource.Factory()
            .also { apply(it, PlaybackRequest.legacyHeaders()) }

        // DefaultDataSource sends http(s) URIs to httpFactory and serves other schemes, such as
        // files or content URIs, from its own sources.
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpFactory)),
            )
            .build()

        return LiveControls(player, httpFactory)
    }

    /** Stamp the data-source factory with the given request options. */
    fun apply(http: DefaultHttpDataSource.Factory, headers: PlaybackHeaders) {
        // Each setter overwrites the factory's previous value, so a second apply fully replaces
        // the user agent, redirect rule and both timeouts.
        http.setUserAgent(headers.userAgent)
        http.setAllowCrossProtocolRedirects(headers.allowCrossProtocolRedirects)
        http.setConnectTimeoutMs(headers.connectTimeoutMs)
        http.setReadTimeoutMs(headers.readTimeoutMs)
        // `setDefaultRequestProperties` replaces the whole set of extra headers.
        http.setDefaultRequestProperties(headers.extraHeaders)
    }

    /**
     * The HTTP status behind a playback error, found by walking the cause chain
     * for a `HttpDataSource.InvalidResponseCodeException`.
     */
    fun httpStatus(error: PlaybackException): Int? {
        // Starts at the cause, since a PlaybackException cannot itself be the HTTP exception.
        // Example: PlaybackException → IOException → InvalidResponseCodeException(403) yields 403,
        // and a chain without one yields null.
        var cause: Throwable? = error.cause
        while (cause != null) {
            if (cause is HttpDataSource.InvalidResponseCodeException) return cause.responseCode
            cause = cause.cause
        }
        return null
    }

    /** Fit / fill / zoom -> the matching `AspectRatioFrameLayout` resize mode. */
    fun resizeMode(mode: String): Int = when (mode) {
        "fill" -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        "zoom" -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    /**
     * Show the transport buttons that fit the content and hide the rest.
     *
     * Live has previous/next *channel* controls and no timeline: no seek arrows
     * and no position/duration/progress bar.
     */
    fun applyTransport(view: PlayerView, live: Boolean) {
        // For live=true, rewind and fast-forward are hidden and previous/next are shown; for
        // live=false it is the reverse, matching the commands LiveControls advertises.
        view.setShowRewindButton(!live)
        view.setShowFastForwardButton(!live)
        view.setShowPreviousButton(live)
        view.setShowNextButton(live)

        val timelineVisibility = if (live) View.GONE else View.VISIBLE
        for (id in listOf(
            R.id.exo_time,
            R.id.exo_position,
            R.id.exo_duration,
            R.id.exo_progress,
            R.id.exo_progress_placeholder,
        )) {
            // The ?. skips ids absent from the view's layout, so a controller layout lacking some
            // of these views is left as is.
            view.findViewById<View>(id)?.visibility = timelineVisibility
        }
    }

    /** Suppress Media3's built-in error surface. */
    fun hideBuiltinError(view: PlayerView) {
        // Clearing both the custom message and the provider leaves Media3 no text to show, and
        // hiding the view covers any message already on screen.
        view.setCustomErrorMessage(null)
        view.setErrorMessageProvider(null)
        view.findViewById<View>(R.id.exo_error_message)?.visibility = View.GONE
    }
}

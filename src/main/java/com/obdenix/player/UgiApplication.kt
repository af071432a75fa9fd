/*
 * Supplies Coil's app-wide image loader, built with crossfade disabled and hardware bitmaps not
 * allowed.
 */
package com.obdenix.player

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory

class UgiApplication : Application(), ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).crossfade(false).allowHardware(false).build()
}

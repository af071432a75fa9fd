/*
 * Hosts the Compose UI, giving it the shared model and a callback that puts the activity into
 * picture-in-picture.
 */
package com.obdenix.player

import android.app.PictureInPictureParams
import android.os.Bundle
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obdenix.player.ui.UgiApp

class MainActivity : ComponentActivity() {
    /**
     * The factory builds the model from the Application context; viewModels keeps one instance
     * across configuration changes, so the model outlives activity recreation.
     */
    private val model: UgiModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UgiModel(application) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { UgiApp(model, { enterPip() }) }
    }

    private fun enterPip() {
        // On devices without the feature this is a no-op; otherwise the window is requested at a
        // 16:9 ratio.
        if (packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build(),
            )
        }
    }
}

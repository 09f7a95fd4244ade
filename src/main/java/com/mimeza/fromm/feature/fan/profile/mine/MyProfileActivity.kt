/*
 * Renders MyProfileScreen inside AppTheme, handing it the injected link launcher and media-detail
 * feature, a media picker controller built on a weak reference to this activity, and an edit-mode
 * flag taken from the launching intent. The injected fields must be set before ActivityContent
 * composes, because reading a lateinit field before injection throws.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import com.mimeza.fromm.feature.fan.profile.ProfileActivityInjector
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.compose.theme.AppTheme
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.core.platform.media.MediaPickerController
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class MyProfileActivity : BaseComposeActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as ProfileActivityInjector).injectMyProfileActivity(this)
        }
    }

    @Inject lateinit var appFeature: ExternalLinkLauncher

    @Inject lateinit var mediaDetailFeature: MediaDetailFeatureImpl
    /**
     * The weak reference lets the activity be collected after it is destroyed, even if the
     * controller outlives it.
     */
    private val activityRef = MediaPickerController(WeakReference<ComponentActivity>(this))

    @Composable
    override fun ActivityContent() {
        // A null intent or an absent extra both give false, so edit mode is off by default.
        val editMode = intent?.getBooleanExtra("editMode", false) ?: false
        AppTheme {
            MyProfileScreen(
                appFeature = appFeature,
                activityRef = activityRef,
                editMode = editMode,
                mediaDetailFeature = mediaDetailFeature,
            )
        }
    }
}

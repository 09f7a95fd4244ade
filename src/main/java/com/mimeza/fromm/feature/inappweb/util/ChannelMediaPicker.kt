package com.mimeza.fromm.feature.inappweb.util

import android.app.Activity
import com.mimeza.fromm.core.platform.media.ImageManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

/** Picks images and videos for a post in the in-app browser, for the activity it holds weakly. */
class ChannelMediaPicker(
    val activityRef: WeakReference<out Activity>,
    val imageManager: ImageManager,
    val scope: CoroutineScope,
)

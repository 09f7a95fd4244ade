/*
 * Hosts an in-app web browser screen. Content reads the "url" extra and passes it, with injected
 * helpers and callbacks, to browserScreen, which reports page events back here: title changes,
 * finishing, deep links, chat sharing, pending counts, dialogs and snackbars. onCreate builds the
 * media picker that Content hands on. Following a deep link sets reloadOnStart, and the next
 * onStart sends Reload to the view model once.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.inappweb.InAppBrowserConfig
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import notice.NoticeJob
import notification.NotificationHelper
import activity.ActivityRef

@AndroidEntryPoint
internal class InAppBrowserActivity() : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as InAppBrowserActivityInjector).injectInAppBrowserActivity(this)
        }
    }


    @Inject
    lateinit var externalLinkLauncher: ExternalLinkLauncher

    @Inject
    lateinit var browserConfig: InAppBrowserConfig

    @Inject
    lateinit var inAppWebFeature: InAppWebFeature

    @Inject
    lateinit var downloadHelper: DownloadHelper

    @Inject
    lateinit var inAppBrowserNotificationHelper: NotificationHelper

    @Inject
    lateinit var noticeJob: NoticeJob

    private val viewModel by lazy { InAppBrowserViewModel(this) }

    @Inject
    lateinit var imageManager: ImageManager
    /**
     * Assigned only in onCreate; reading it before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaPicker: ChannelMediaPicker

    // Set when the page should be reloaded once the activity becomes visible again
    var reloadOnStart = false

    // Set when a page action opened another screen of the app from here (InAppBrowserCallback)
    var hasNextActivity = false

    /**
     * One weakly held reference is shared with browserScreen, so anything holding it does not keep
     * this activity reachable.
     */
    private val activityRef = ActivityRef(WeakReference(this))

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // A missing extra becomes an empty string rather than null.
        val url = intent.getStringExtra("url").orEmpty()
        browserScreen(
            modifier = null,
            url = url,
            viewModel = viewModel,
            mediaPicker = mediaPicker,
            activityRef = activityRef,
            downloadHelper = downloadHelper,
            inAppBrowserNotificationHelper = inAppBrowserNotificationHelper,
            onFinish = { finish() },
            onPageChanged = { title -> setTitle(title) },
            onDeepLink = { uri ->
                reloadOnStart = true
                externalLinkLauncher.openUrl(uri, this)
            },
            onShareToChat = { payload -> browserConfig.shareToChat(this, payload) },
            onPendingCountsChanged = { count -> noticeJob.updatePendingCount(count) },
            onDismiss = { dialogController.show(it) },
            onShowSnackBar = { message -> snackBarHostState.show(message) },
        )
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish() so the closing transition uses these two animations
        // instead of the default.
        overridePendingTransition(
            R.anim.stay_alive,
            R.anim.slide_down
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker gets a fresh weak reference and the lifecycle scope, so its coroutines are
        // cancelled when the activity is destroyed.
        mediaPicker = ChannelMediaPicker(
            activityRef = WeakReference(this),
            imageManager = imageManager,
            scope = lifecycleScope
        )
    }

    override fun onStart() {
        super.onStart()
        if (reloadOnStart) {
            // The flag is cleared before sending, so each deep link causes at most one reload.
            reloadOnStart = false
            viewModel.send(Reload)
        }
    }
}

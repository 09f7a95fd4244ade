/*
 * Holds the composables for the in-app browser screen. InAppBrowserScreen collects the view
 * model's state and builds one ChatAction from the model, the helpers, the callbacks and two
 * bottom sheet controllers. It passes that action to EffectHandler and sends system back to the
 * view model. It also calls observeBrowserState and applyDarkTheme on the web view container when
 * their keys change, then draws ComposeContentBlock. renderContent chooses the page body from
 * pageStatus, and animateContent shows BrowserAnimatedContent with transitions that depend on the
 * mode.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.d
import androidx.compose.animation.f
import androidx.compose.animation.h
import androidx.compose.animation.j
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.w
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.bottomsheet.rememberBottomSheetController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.feature.inappweb.WebViewContainer
import com.mimeza.fromm.feature.inappweb.component.ErrorContent
import com.mimeza.fromm.feature.inappweb.component.WebViewHost
import com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker
import dispatch.ImageChooser
import effects.EffectHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import loading.LoadingSpinner
import tasks.NotificationHelper
import app.typography.ThemeLocal

/**
 * Emits the WebView for every status but ERROR. While LOADING it also emits a spinner, and on
 * ERROR it shows only the generic error view.
 */
@Composable
fun renderContent(
    state: BrowserState,
    webView: WebView,
    onReload: () -> Unit,
    onStop: () -> Unit
) {
    // The web view is left out of the tree while the error content is shown.
    if (state.pageStatus != PageStatus.ERROR) {
        WebViewHost(webView)
    }
    when (state.pageStatus) {
        PageStatus.LOADING -> LoadingSpinner()
        PageStatus.READY -> Unit
        // targetUrl is null and isGenericError is true, so the error view gets no page address.
        // Reload and stop go straight to the given callbacks.
        PageStatus.ERROR -> ErrorContent(
            targetUrl = null,
            onReload = onReload,
            onStop = onStop,
            isGenericError = true
        )
    }
}

/**
 * In-app WebView browser screen.
 */
@Composable
fun InAppBrowserScreen(
    model: InAppBrowserViewModel = hiltViewModel(),
    url: String?,
    webViewContainer: WebViewContainer,
    mediaPicker: ChannelMediaPicker,
    inAppBrowserImageChooser: ImageChooser,
    downloadHelper: DownloadHelper,
    inAppBrowserNotificationHelper: NotificationHelper,
    finish: () -> Unit,
    openBrowser: (String) -> Unit,
    openInAppBrowser: (String) -> Unit,
    logCrash: (Throwable) -> Unit,
    openLiveRoom: (Long) -> Unit,
    showDialog: (String) -> Unit,
    showSnackBar: (String) -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value recomposes the readers of state.
    val state by model.state.collectAsStateWithLifecycle()
    // Both controllers are remembered across recompositions, and the same instances go to
    // ChatAction and ComposeContentBlock, so both share one sheet state.
    val addRightDrawable = rememberBottomSheetController()
    val addLeftDrawable = rememberBottomSheetController()

    // A change to any key rebuilds ChatAction. If a caller passes a new lambda instance on every
    // recomposition, the action is rebuilt every time.
    val action = remember(
        model, webViewContainer, inAppBrowserNotificationHelper, inAppBrowserImageChooser, context,
        mediaPicker, url, logCrash, finish, openBrowser, openInAppBrowser, openLiveRoom, downloadHelper,
        showDialog, showSnackBar, keyboardController, addRightDrawable, addLeftDrawable
    ) {
        // The arguments are positional, so their order must match ChatAction's parameter order.
        ChatAction(
            model,
            webViewContainer,
            inAppBrowserNotificationHelper,
            inAppBrowserImageChooser,
            context,
            mediaPicker,
            url,
            logCrash,
            finish,
            openBrowser,
            openInAppBrowser,
            openLiveRoom,
            downloadHelper,
            showDialog,
            showSnackBar,
            keyboardController,
            addRightDrawable,
            addLeftDrawable
        )
    }
    EffectHandler(block = action)

    // System back is handed to the view model
    BackHandler {
        // This BackHandler has no enabled flag, so it stays active for as long as the screen is
        // composed.
        model.onBack()
    }

    val bridgeUrl = state.url
    val bridgeItems = state.items
    // The effect runs on first composition and restarts only when url or items change. A change in
    // any other state field does not call observeBrowserState again.
    LaunchedEffect(bridgeUrl, bridgeItems) {
        observeBrowserState(webViewContainer, state)
    }

    val isDarkTheme = isSystemInDarkTheme()

    // Runs once with the initial theme and again whenever the system dark-theme setting changes.
    LaunchedEffect(isDarkTheme) {
        applyDarkTheme(webViewContainer, isDarkTheme)
    }

    // The surface uses the same inverseOnSurface colour as BrowserAnimatedContent's background.
    Surface(
        modifier = Modifier.fillMaxSize().w().k(),
        color = ThemeLocal.current.inverseOnSurface,
        content = {
            ComposeContentBlock(webViewContainer, model, finish, addRightDrawable, addLeftDrawable, state)
        }
    )
}

/**
 * Shows the browser content with enter and exit animations while [visible] is true.
 */
@Composable
fun animateContent(
    visible: Boolean,
    showNavBar: Boolean,
    showProgress: Boolean,
    state: BrowserMode,
    onShare: () -> Unit,
    onClose: () -> Unit,
    onOpenExternal: () -> Unit,
    header: @Composable AnimatedVisibilityScope.() -> Unit,
    onDownload: () -> Unit,
    onBack: (BrowserEvent) -> Unit,
    onReload: () -> Unit,
    onStop: () -> Unit,
    onLinkClick: (BrowserEvent) -> Unit,
    onPageRender: (StateFlow<BrowserState>, FlowCollector<BrowserViewAction>) -> Unit,
    onLogCrash: (BrowserEvent) -> Unit,
    onMediaPick: () -> Unit,
    onNotify: () -> Unit,
    onImageChoose: () -> Unit
) {
    // Enable back handler when visible to catch system back (gesture/button)
    BackHandler(enabled = visible) {
        // The handler is enabled only while visible. When the content is hidden, back goes to
        // other handlers, such as the screen-level one that calls model.onBack.
        onClose()
    }

    // Edit mode and the default mode use different enter and exit transitions
    val isEdit = state is Edit

    // All four transition builders get the same lambda, which maps a size to a third of itself,
    // for example 900 to 300. Edit mode changes only which builder is used.
    AnimatedVisibility(
        visible = visible,
        enter = if (isEdit) f { size -> size / 3 } else d { size -> size / 3 },
        exit = if (isEdit) j { size -> size / 3 } else h { size -> size / 3 },
        content = {
            BrowserAnimatedContent(
                pageState = state, showNavBar = showNavBar, showProgress = showProgress,
                header = header,
                onBack = onBack, onReload = onReload, onStop = onStop,
                onClose = onClose, onShare = onShare, onOpenExternal = onOpenExternal,
                onLinkClick = onLinkClick,
                onLogCrash = onLogCrash,
                onMediaPick = onMediaPick,
                onPageRender = onPageRender,
                onDownload = onDownload,
                onNotify = onNotify,
                onImageChoose = onImageChoose
            )
        }
    )
}

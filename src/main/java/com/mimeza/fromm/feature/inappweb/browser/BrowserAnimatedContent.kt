/*
 * Draws a full-size box painted with the theme's inverseOnSurface colour and places BrowserContent
 * inside it. Every argument is forwarded to BrowserContent under the same name, and the function
 * keeps no state of its own. Its only caller here, animateContent, composes it inside
 * AnimatedVisibility, so the box and everything in it enter and leave together with the visibility
 * animation.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.mimeza.fromm.feature.inappweb.component.BrowserContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.typography.ThemeLocal

/**
 * Full-size box with the themed background that holds the browser content.
 */
@Composable
internal fun BrowserAnimatedContent(
    pageState: BrowserMode,
    showNavBar: Boolean,
    showProgress: Boolean,
    header: @Composable AnimatedVisibilityScope.() -> Unit,
    onBack: (BrowserEvent) -> Unit,
    onReload: () -> Unit,
    onStop: () -> Unit,
    onClose: () -> Unit,
    onShare: () -> Unit,
    onOpenExternal: () -> Unit,
    onLinkClick: (BrowserEvent) -> Unit,
    onLogCrash: (BrowserEvent) -> Unit,
    onMediaPick: () -> Unit,
    onPageRender: (StateFlow<BrowserState>, FlowCollector<BrowserViewAction>) -> Unit,
    onDownload: () -> Unit,
    onNotify: () -> Unit,
    onImageChoose: () -> Unit
) {
    // fillMaxSize with a RectangleShape background covers the whole area given by the parent,
    // including any part BrowserContent does not draw.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeLocal.current.inverseOnSurface, RectangleShape)
    ) {
        // All seventeen parameters are passed through one to one, so renaming or adding a callback
        // means changing this call, BrowserContent and animateContent together.
        BrowserContent(
            pageState = pageState,
            showNavBar = showNavBar,
            showProgress = showProgress,
            header = header,
            onBack = onBack,
            onReload = onReload,
            onStop = onStop,
            onClose = onClose,
            onShare = onShare,
            onOpenExternal = onOpenExternal,
            onLinkClick = onLinkClick,
            onLogCrash = onLogCrash,
            onMediaPick = onMediaPick,
            onPageRender = onPageRender,
            onDownload = onDownload,
            onNotify = onNotify,
            onImageChoose = onImageChoose
        )
    }
}

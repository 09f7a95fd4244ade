/*
 * Captures everything one browser-content composable needs so Compose can run it later as a
 * two-argument function of a Composer and a change mask. The constructor only stores its arguments
 * in final fields. invoke casts the first argument to Composer, forwards every stored value in
 * field order to BrowserScreenKt.NBrowserContent, and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class BrowserContentRenderer implements kotlin.jvm.functions.Function2 {
    public final InAppBrowserViewModel viewModel;
    public final String url;
    public final com.mimeza.fromm.feature.inappweb.BrowserHost handler;
    public final com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker mediaPicker;
    public final dispatch.DispatchHolder dispatchHolder;
    public final com.mimeza.fromm.core.platform.media.DownloadHelper downloadHelper;
    public final tasks.TaskState state;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kd.k_2 onItemClick;
    public final kd.k_2 onLinkClick;
    public final kd.k_2 onImageSelected;
    public final kd.k_2 onMoveImage;
    public final kd.k_2 onTrashImage;
    public final kd.k_2 onNavigate;

    /**
     * All fourteen values are kept as final fields, so every run through this object sees the same
     * view model, URL and callbacks that were passed here.
     */
    public BrowserContentRenderer(InAppBrowserViewModel viewModel, String url, com.mimeza.fromm.feature.inappweb.BrowserHost handler, com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker mediaPicker, dispatch.DispatchHolder dispatchHolder, com.mimeza.fromm.core.platform.media.DownloadHelper downloadHelper, tasks.TaskState state, kotlin.jvm.functions.Function0 onBack, kd.k_2 onItemClick, kd.k_2 onLinkClick, kd.k_2 onImageSelected, kd.k_2 onMoveImage, kd.k_2 onTrashImage, kd.k_2 onNavigate, int changed) {
        this.viewModel = viewModel;
        this.url = url;
        this.handler = handler;
        this.mediaPicker = mediaPicker;
        this.dispatchHolder = dispatchHolder;
        this.downloadHelper = downloadHelper;
        this.state = state;
        this.onBack = onBack;
        this.onItemClick = onItemClick;
        this.onLinkClick = onLinkClick;
        this.onImageSelected = onImageSelected;
        this.onMoveImage = onMoveImage;
        this.onTrashImage = onTrashImage;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // A first argument that is not a Composer throws ClassCastException at this cast.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changed).intValue();
        // Arguments follow the field order; swapping two callbacks of the same type, such as
        // onMoveImage and onTrashImage, would still compile but wire the wrong action.
        com.mimeza.fromm.feature.inappweb.browser.BrowserScreenKt.NBrowserContent(this.viewModel, this.url, this.handler, this.mediaPicker, this.dispatchHolder, this.downloadHelper, this.state, this.onBack, this.onItemClick, this.onLinkClick, this.onImageSelected, this.onMoveImage, this.onTrashImage, this.onNavigate, composer, androidx.compose.runtime.b_2.D(262145));
        return kotlin.Unit.INSTANCE;
    }
}

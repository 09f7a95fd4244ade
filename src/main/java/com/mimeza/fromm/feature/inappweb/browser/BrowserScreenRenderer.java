/*
 * Holds three flags, the UI state and fourteen callbacks for the browser screen so the screen can
 * be replayed as a Function2 over a Composer and a change mask. invoke forwards all of them,
 * unchanged and in field order, to BrowserScreenKt.animateContent with the composer, then returns
 * Unit. Every field is final, so nothing is modified after construction.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class BrowserScreenRenderer implements kotlin.jvm.functions.Function2 {
    /**
     * The three flags are copied once; a change in any of them needs a new renderer, because this
     * object never rereads them.
     */
    public final boolean isMembershipUser;
    public final boolean canPost;
    public final boolean canSearch;
    /**
     * Passed straight through; this class calls none of the state's getters itself.
     */
    public final com.mimeza.fromm.feature.inappweb.browser.InAppBrowserUiState state;
    public final kotlin.jvm.functions.Function0 onBackPressed;
    public final kotlin.jvm.functions.Function0 onPostClick;
    public final kotlin.jvm.functions.Function0 onSearchClick;
    /**
     * Stored and forwarded without being called here, like every other callback in this class.
     */
    public final kd.o_2 onDragAndDrop;
    public final kotlin.jvm.functions.Function0 onClosePost;
    public final kd.k_2 onHashtagSearch;
    public final kotlin.jvm.functions.Function0 onOpenImagePicker;
    public final kotlin.jvm.functions.Function0 onCloseImageViewer;
    public final kd.k_2 onThumbnailClick;
    /**
     * The only Function2 callback, so it takes two arguments where the Function0 callbacks take
     * none.
     */
    public final kotlin.jvm.functions.Function2 onImageClick;
    public final kd.k_2 onDeleteImage;
    public final kotlin.jvm.functions.Function0 onHideImageViewer;
    public final kotlin.jvm.functions.Function0 onTogglePostAccessLevel;
    public final kotlin.jvm.functions.Function0 onRetry;

    /**
     * Several neighbouring parameters share the Function0 type, so placing one in the wrong
     * position compiles silently and binds the wrong action.
     */
    public BrowserScreenRenderer(boolean isMembershipUser, boolean canPost, boolean canSearch, com.mimeza.fromm.feature.inappweb.browser.InAppBrowserUiState state, kotlin.jvm.functions.Function0 onBackPressed, kotlin.jvm.functions.Function0 onPostClick, kotlin.jvm.functions.Function0 onSearchClick, kd.o_2 onDragAndDrop, kotlin.jvm.functions.Function0 onClosePost, kd.k_2 onHashtagSearch, kotlin.jvm.functions.Function0 onOpenImagePicker, kotlin.jvm.functions.Function0 onCloseImageViewer, kd.k_2 onThumbnailClick, kotlin.jvm.functions.Function2 onImageClick, kd.k_2 onDeleteImage, kotlin.jvm.functions.Function0 onHideImageViewer, kotlin.jvm.functions.Function0 onTogglePostAccessLevel, kotlin.jvm.functions.Function0 onRetry, int changed) {
        this.isMembershipUser = isMembershipUser;
        this.canPost = canPost;
        this.canSearch = canSearch;
        this.state = state;
        this.onBackPressed = onBackPressed;
        this.onPostClick = onPostClick;
        this.onSearchClick = onSearchClick;
        this.onDragAndDrop = onDragAndDrop;
        this.onClosePost = onClosePost;
        this.onHashtagSearch = onHashtagSearch;
        this.onOpenImagePicker = onOpenImagePicker;
        this.onCloseImageViewer = onCloseImageViewer;
        this.onThumbnailClick = onThumbnailClick;
        this.onImageClick = onImageClick;
        this.onDeleteImage = onDeleteImage;
        this.onHideImageViewer = onHideImageViewer;
        this.onTogglePostAccessLevel = onTogglePostAccessLevel;
        this.onRetry = onRetry;
    }

    /**
     * Called by Compose; returns Unit once animateContent has returned.
     */
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changed).intValue();
        // Example: with isMembershipUser true and canPost false, animateContent receives exactly
        // those values in its first two positions, and state in the fourth.
        com.mimeza.fromm.feature.inappweb.browser.BrowserScreenKt.animateContent(this.isMembershipUser, this.canPost, this.canSearch, this.state, this.onBackPressed, this.onPostClick, this.onSearchClick, this.onDragAndDrop, this.onClosePost, this.onHashtagSearch, this.onOpenImagePicker, this.onCloseImageViewer, this.onThumbnailClick, this.onImageClick, this.onDeleteImage, this.onHideImageViewer, this.onTogglePostAccessLevel, this.onRetry, composer, androidx.compose.runtime.b_2.D(1));
        return kotlin.Unit.INSTANCE;
    }
}

package com.mimeza.fromm.feature.inappweb.browser;

import java.util.List;

/**
 * Read-only view of the browser screen state. It declares getters only, with no setters or
 * defaults.
 */
public interface InAppBrowserUiState {
    Object getPayload();

    String getTitle();

    boolean isLoading();

    app.feed.FeedBoard getPager();

    coil3.network.g_2 getFanMembership();

    int getImageCount();

    com.mimeza.fromm.feature.inappweb.browser.HashtagSearchResult getSearchHandler();

    String getContent();

    List getImages();

    int getMaxCount();

    boolean isPostAccessible();

    String getLabel();

    int getCurrentIndex();

    InAppBrowserState$Post$AccessLevel getAccessLevel();

    boolean isVideoAvailable();
}

/*
 * Turns a finished hashtag search into a HashtagListUpdate reducer, passing hashtagName as its
 * channelUrl.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.feed.Hashtag

data class CompleteHashtagSearch(
    val hashtags: List<Hashtag>,
    val hashtagName: String,
) : BrowserAction(
    first = HashtagListUpdate(
        channelUrl = hashtagName,
        hashtags = hashtags,
    )
)

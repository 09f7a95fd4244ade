/*
 * A search result holding the final hashtag list that HashtagListUpdate stores in the pager.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.feed.Hashtag

internal data class Completed(
    val hashtags: List<Hashtag>,
) : HashtagSearchResult

/*
 * Browser action that reduces state through a reducer built from the new feed board list.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.media3.exoplayer.x_2
import app.feed.FeedBoard

data class UpdateFeedBoards(
    val feedBoards: List<FeedBoard>,
) : BrowserAction(x_2(23, feedBoards))

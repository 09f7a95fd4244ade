/*
 * A BrowserEvent carrying one FeedBoard, compared by value.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.feed.FeedBoard

data class OnSelectFeedBoard(val feedBoard: FeedBoard) : BrowserEvent()

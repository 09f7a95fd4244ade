/*
 * Starts a new fan post by passing the membership flags, the board list and the chosen board id to
 * FanPostLoaded.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.feed.FeedBoard

data class OpenFanPost(
    val channelId: String,
    val isMembershipUser: Boolean,
    val hasMembership: Boolean,
    val boardId: Long?,
    val feedBoards: List<FeedBoard>,
) : BrowserAction(
    first = FanPostLoaded(
        isMembershipUser = isMembershipUser,
        hasMembership = hasMembership,
        feedBoards = feedBoards,
        channelId = channelId,
        boardId = boardId
    ))

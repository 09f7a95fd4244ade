/*
 * Opens an existing fan post for editing by forwarding all of its fields to an EditPostLoaded
 * reducer. That reducer builds the Edit pager and its before-modified baseline.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.feed.FeedBoard

data class OpenFanEditPost(
    val postId: Long,
    val channelId: String,
    val content: String,
    val media: List<Media>,
    val boardId: Long?,
    val feedBoards: List<FeedBoard>,
    val isMembershipOnly: Boolean,
    val hasMembership: Boolean,
) : BrowserAction(
    first = EditPostLoaded(
        postId = postId,
        boardId = boardId,
        content = content,
        channelId = channelId,
        feedBoards = feedBoards,
        media = media,
        hasMembership = hasMembership,
        isMembershipOnly = isMembershipOnly,
    )
)

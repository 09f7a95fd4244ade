/*
 * Switches the browser state into edit mode for an existing post by filling an Edit pager from the
 * loaded post data. It picks the selected board by matching boardId against feedBoards. It puts
 * the cursor at the end of the content. It records content, media and board as the before-modified
 * baseline that later edits are compared with.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.feed.FeedBoard

class EditPostLoaded(
    private val postId: Long,
    private val boardId: Long?,
    private val content: String,
    private val channelId: String,
    private val feedBoards: List<FeedBoard>,
    private val media: List<Media>,
    private val hasMembership: Boolean,
    private val isMembershipOnly: Boolean,
) : Reducer {
    override fun reduce(state: MviState): MviState {
        // This cast is unconditional, so any other MviState type throws ClassCastException.
        state as BrowserState
        // When no board's id equals boardId, find returns null and the post has no board selected.
        val selectedBoard = feedBoards.find { it.id == boardId }
        // Both selection offsets equal content.length, so "hello" starts with the cursor at 5.
        // isMembershipUser is always false here, unlike in FanPostLoaded.
        return state.copy(
            isLoading = true,
            pager = BrowserState.Pager.Edit(
                postId = postId,
                channelId = channelId,
                content = content,
                contentSelectionStart = content.length,
                contentSelectionEnd = content.length,
                accessLevel = if (isMembershipOnly) InAppBrowserState.Post.AccessLevel.Membership else InAppBrowserState.Post.AccessLevel.Public,
                fanMembership = FanMembership(
                    isMembershipUser = false,
                    hasMembership = hasMembership
                ),
                feedBoards = feedBoards,
                feedBoard = selectedBoard,
                attachmentList = media,
                contentBeforeModified = content,
                attachmentListBeforeModified = media,
                feedBoardBeforeModified = selectedBoard,
            )
        )
    }
}

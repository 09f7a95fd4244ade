/*
 * Holds the editor state for changing an existing post. The current text, media and selected board
 * are kept next to their original values, and isContentChanged compares each pair. Two of the
 * derived flags depend on that comparison, so they turn false once the current values match the
 * originals again.
 */
package com.mimeza.fromm.feature.inappweb.browser

import coil3.network.g_2
import app.feed.FeedBoard

/**
 * 수정(Edit) 상태
 */
data class Edit(
    val postId: Long = 0L,
    override val channelId: String = "",
    override val content: String = "",
    override val forbiddenWord: String = "",
    override val maxLength: Int = Int.MAX_VALUE,
    override val selectionStartAt: Int = 0,
    override val selectionEndAt: Int = 0,
    override val accessLevel: InAppBrowserState.Post.AccessLevel = InAppBrowserState.Post.AccessLevel.Public,
    override val author: g_2 = MembershipNone,
    override val hashtagSearchStatus: HashtagSearchResult = HashtagStatuses,
    override val feedBoards: List<FeedBoard> = emptyList(),
    override val selectedBoard: FeedBoard? = null,
    override val currentViewerImage: Any? = null,
    val media: List<Any> = emptyList(),
    val originalContent: String = "",
    val originalMedia: List<Any> = emptyList(),
    val originalSelectedBoard: FeedBoard? = null
) : InAppBrowserUiState {

    /**
     * Unlike the create state, this ignores the board list and is true only when text, media or
     * board differs from its original.
     */
    override val isLoading: Boolean
        get() = isContentChanged()

    /**
     * Decided by the access level alone, not by the author: true only for Membership.
     */
    override val isPostAccessible: Boolean
        get() = accessLevel == InAppBrowserState.Post.AccessLevel.Membership

    /**
     * Uses the same board rule as Create, where an empty list passes; text or media must be
     * present and something must differ from the originals.
     */
    override val isVideoAvailable: Boolean
        get() = ((feedBoards.isNotEmpty() && selectedBoard != null) || feedBoards.isEmpty()) &&
                (content.isNotEmpty() || media.isNotEmpty()) &&
                isContentChanged()

    /**
     * 텍스트 내용, 첨부된 미디어, 선택된 게시판 중
     * 하나라도 원본에서 변경되었는지 확인합니다.
     */
    fun isContentChanged(): Boolean {
        // Lists are compared element by element in order, so reordering the same attachments
        // counts as a change.
        return content != originalContent ||
                media != originalMedia ||
                selectedBoard != originalSelectedBoard
    }
}

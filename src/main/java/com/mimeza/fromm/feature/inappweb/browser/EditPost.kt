package com.mimeza.fromm.feature.inappweb.browser

import post.PostType

/**
 * 게시물 수정 완료
 */
data class EditPost(
    val type: PostType,
    val postId: Long,
    val content: String,
    val media: List<Any>
) : BrowserViewEvent

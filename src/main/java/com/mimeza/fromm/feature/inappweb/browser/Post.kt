package com.mimeza.fromm.feature.inappweb.browser

import post.PostType

/**
 * 게시 요청
 *
 * @property type 게시 유형
 */
data class Post(
    val type: PostType
) : BrowserViewEvent

package com.mimeza.fromm.feature.inappweb.browser

/**
 * 아티피드 글 수정 열기
 *
 * @property postId 수정할 게시물 ID
 * @property channelId 채널 ID
 * @property hasMembership 멤버십 유저 여부
 */
data class OpenEditArtiFeedPost(val postId: Long, val channelId: String, val hasMembership: Boolean) : BrowserEvent()

/*
 * Mirrors the Arti post model field for field, except that the author is a FanAuthorDataModel and
 * there is no official-post flag; media type, media URL and thumbnail may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

data class ChannelFanFeedPostDataModel(
    val id: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val content: String,
    val mediaType: String?,
    val mediaUrl: String?,
    val mediaRunningTime: Long,
    val isMembershipOnly: Boolean,
    val isVisible: Boolean,
    val author: FanAuthorDataModel,
    val isLike: Boolean,
    val likeCount: Int,
    val commentCount: Int,
    val thumbnailUrl: String?,
)

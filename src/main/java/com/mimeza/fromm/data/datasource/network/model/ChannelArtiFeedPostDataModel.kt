/*
 * Holds one channel feed post whose author is an ArtiAuthorDataModel: its text, optional media and
 * thumbnail links, membership and visibility flags, like state, counters and an official-post
 * flag.
 */
package com.mimeza.fromm.data.datasource.network.model

data class ChannelArtiFeedPostDataModel(
    val id: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val content: String,
    val mediaType: String?,
    val mediaUrl: String?,
    val mediaRunningTime: Long,
    val isMembershipOnly: Boolean,
    val isVisible: Boolean,
    val author: ArtiAuthorDataModel,
    val isLike: Boolean,
    val likeCount: Int,
    val commentCount: Int,
    val isOfficialPost: Boolean,
    val thumbnailUrl: String?,
)

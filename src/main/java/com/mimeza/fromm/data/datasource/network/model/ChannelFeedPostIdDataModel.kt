/*
 * Carries only a post's numeric id, with no other post data.
 */
package com.mimeza.fromm.data.datasource.network.model

data class ChannelFeedPostIdDataModel(
    val id: Long,
)

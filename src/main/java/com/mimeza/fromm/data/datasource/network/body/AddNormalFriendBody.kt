/*
 * Body pairing a friend data model with a shared URL. Its adapter requires both to be non-null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNormalFriendBody(
    val friend: NormalFriendDataModel,
    val sharedUrl: String
)

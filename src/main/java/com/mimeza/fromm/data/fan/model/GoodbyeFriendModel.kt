/*
 * Wraps one required friend list under the JSON key friends.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodbyeFriendModel(
    val friends: List<FriendModel>,
)

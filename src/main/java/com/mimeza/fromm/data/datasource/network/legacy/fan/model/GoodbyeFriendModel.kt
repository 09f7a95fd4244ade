/*
 * Holds the FriendModel list carried under the JSON key friends.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.fan.model.FriendModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodbyeFriendModel(
    val friends: List<FriendModel>
) {
}

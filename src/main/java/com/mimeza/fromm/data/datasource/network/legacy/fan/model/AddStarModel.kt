/*
 * Wraps a list of friends, and Moshi generates a JSON adapter for it.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.fan.model.FriendModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddStarModel(val friends: List<FriendModel>)

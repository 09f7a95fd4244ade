/*
 * Request payload naming a star by id, with a nickname, and its adapter is generated by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNormalFriendRequest(
    val starId: String,
    val nick: String
)

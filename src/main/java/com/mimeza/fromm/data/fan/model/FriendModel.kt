/*
 * Describes a friend entry that Moshi builds from JSON through a generated adapter. adminName,
 * dDay, id and type are non-nullable, so a JSON null in any of them makes parsing fail, while
 * every other field accepts null.
 */
package com.mimeza.fromm.data.fan.model

import com.mimeza.fromm.data.datasource.network.model.StarGroupTypeDataModel
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FriendModel(
    val addFriendAt: Date?,
    val adminName: String,
    val dDay: Long,
    val id: String,
    val imageUrl: String?,
    val lastLoginAt: Date?,
    val nameOverseas: Map<String, String>?,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val goodbyeAt: Date?,
    val type: String,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val group: List<StarGroupTypeDataModel>?,
    val storeUrl: String?,
    val ticketMonth: Int?,
    val isAutoRenewal: Boolean?,
)

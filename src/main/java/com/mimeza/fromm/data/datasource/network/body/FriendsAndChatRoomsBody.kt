/*
 * Shape of a response holding five lists of friends, favorite stars and chat rooms, plus a
 * lastUpdatedAt time. The lists are non-null and required when parsed; only lastUpdatedAt may be
 * null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FriendsAndChatRoomsBody(
    val normalFriends: List<NormalFriendDataModel>,
    val bestFriends: List<BestFriendDataModel>,
    val reservedBestFriends: List<ReservedBestFriendDataModel>,
    val favoriteStars: List<FavoriteStarDataModel>,
    val chatRooms: List<ChatRoomDataModel>,
    val lastUpdatedAt: Date?,
)

package com.mimeza.fromm.feature.fan.home

import app.friends.FriendsAndChatRooms

/** The chat connection as the sign-in's preload drives it (ChatHandlerImpl). */
interface ChatHandler {
    suspend fun setPushEnabled(enabled: Boolean)

    suspend fun getFriendsAndChatRooms(
        fetchData: Boolean,
        uploadStatus: Boolean,
        notifyUserCanceledPurchase: Boolean
    ): FriendsAndChatRooms

    fun disconnect()
}

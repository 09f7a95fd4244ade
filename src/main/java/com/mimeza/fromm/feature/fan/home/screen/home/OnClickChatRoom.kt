/*
 * HomeScreenIntent carrying a host chat room id and a chat room id.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

internal data class OnClickChatRoom(
    val hostChatRoomId: String,
    val chatRoomId: String,
) : HomeScreenIntent

/*
 * Flags an app reload, in preferences and on bestFriendReloadFlow, when the star has no chat room
 * or isn't a best friend.
 */
package com.mimeza.fromm.fan.manager

internal suspend fun ChatManager.checkForBestFriendReload(starId: String) {
    val chatRoom = chatRooms.value.find { it.starId == starId }
    if (chatRoom == null || !chatRoom.isBestFriend) {
        chatRepository.preferences.edit().putBoolean("shouldReloadApp", true).apply()
        bestFriendReloadFlow.emit(true)
    }
}

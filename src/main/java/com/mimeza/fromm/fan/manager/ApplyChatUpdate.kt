/*
 * Hands the maps of newly added and updated message lists, each keyed by string, straight to the
 * manager's updateChat.
 */
package com.mimeza.fromm.fan.manager

import com.mimeza.fromm.fan.model.ChatMessageDto

internal suspend fun ChatManager.applyChatUpdate(
    addedMap: Map<String, List<ChatMessageDto>>,
    updatedMap: Map<String, List<ChatMessageDto>>,
) {
    updateChat(addedMap, updatedMap)
}

/*
 * Turns each raw sync JSONObject into a ChatChanges value for one room and emits it upstream. The
 * syncType field selects the change, and deletions are resolved through the repository.
 */
package com.mimeza.fromm.data.repositories.chat

import app.chat.model.ChatChanges
import collection.toSingleElementList
import jsonmapper.toChatMessage
import kotlinx.coroutines.flow.FlowCollector
import messagemapper.toMessageVariant
import org.json.JSONObject

/** Transforms raw chat sync JSONObjects into categorized ChatChanges. */
internal class ChatSyncStreamMapper(
    private val upstream: FlowCollector<ChatChanges>,
    private val repository: ChinaChatCoreRepositoryImpl,
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // optString does not throw when the key is absent, so a missing room id still produces a
        // map key.
        val hostChatRoomId = value.optString("hostChatRoomId")
        // For example, syncType "AddBotChat" with hostChatRoomId "r1" yields added = {r1:
        // [message]}. An unrecognised type still emits an all-empty ChatChanges instead of being
        // skipped.
        val changes = when (value.optString("syncType")) {
            "AddArtiChat", "AddBotChat" -> ChatChanges(
                added = mapOf(hostChatRoomId to value.toChatMessage().toMessageVariant().toSingleElementList()),
                deleted = emptyMap(),
                updated = emptyMap(),
            )
            "DeleteArtiChat" -> {
                // The message id is read as text and passed with the room id to the repository,
                // which builds that room's deleted-message list.
                val messageId = value.optString("messageId")
                ChatChanges(
                    emptyMap(),
                    mapOf(hostChatRoomId to repository.mapToDeletedChatMessage(hostChatRoomId, messageId)),
                    emptyMap(),
                )
            }
            else -> ChatChanges(emptyMap(), emptyMap(), emptyMap())
        }
        upstream.emit(changes)
    }
}

/*
 * Regroups each incoming MessageDocumentChange by room and forwards the result as exactly one
 * ChatChanges value to the upstream collector for every emit it receives.
 */
package com.mimeza.fromm.data.repositories.chat

import app.chat.model.ChatChanges
import com.mimeza.fromm.data.datasource.firebase.model.MessageDocumentChange
import snapshot.toChatMessage
import kotlinx.coroutines.flow.FlowCollector
import messagemapper.toMessageVariant

/** Transforms Firestore document changes into categorized ChatChanges per room. */
class ChatDocumentChangeMapper(
    private val upstream: FlowCollector<ChatChanges>,
) : FlowCollector<MessageDocumentChange> {
    override suspend fun emit(value: MessageDocumentChange) {
        // Added, deleted and reply-updated documents are handled the same way. Each is keyed by
        // its hostChatRoomId, and a missing or non-String id falls back to the empty key. It is
        // then converted, and documents whose variant conversion returns null are dropped, so a
        // room key can map to an empty list.
        val chatChanges = ChatChanges(
            added = value.added
                .groupBy { it.data["hostChatRoomId"] as? String ?: "" }
                .mapValues { (_, docs) -> docs.mapNotNull { it.toChatMessage().toMessageVariant() } },
            deleted = value.deleted
                .groupBy { it.data["hostChatRoomId"] as? String ?: "" }
                .mapValues { (_, docs) -> docs.mapNotNull { it.toChatMessage().toMessageVariant() } },
            updated = value.replyUpdated
                .groupBy { it.data["hostChatRoomId"] as? String ?: "" }
                .mapValues { (_, docs) -> docs.mapNotNull { it.toChatMessage().toMessageVariant() } },
        )
        upstream.emit(chatChanges)
    }
}

/*
 * Pages through a chat room's messages in batches of 5000, starting from the current time and
 * feeding each batch's returned date back in as the next cursor. Once paging ends, it marks the
 * room as having all messages saved and returns Successful. Cancellation returns CancelledByUser
 * and any other exception returns Failed, and in both cases the flag is left unset.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class RestoreEntireMessagesUseCase(
    private val chatMessageRepository: ChatMessageRepository,
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke(param: RestoreEntireMessagesParam): ChatRoomEffect {
        return try {
            // Nullable so that a null cursor from the repository ends the loop.
            var lastRestoredMessageCreatedAt: Date? = Date()
            // Fetch pages of 5000 until a page is short or the cursor stops moving
            while (true) {
                // Throws CancellationException once the coroutine is cancelled, so the restore
                // ends as CancelledByUser.
                currentCoroutineContext().ensureActive()
                // Kept to spot a cursor that did not move, which would otherwise repeat the same
                // fetch forever.
                val prevRestoredMessageCreatedAt = lastRestoredMessageCreatedAt
                val (newLastRestoredMessageCreatedAt, numberOfFetchedMessages) = chatMessageRepository
                    .fetchMessagesWithMetadata(
                        limit = 5000,
                        chatRoomId = param.chatRoomId,
                        date = null,
                        today = lastRestoredMessageCreatedAt ?: break,
                    )
                lastRestoredMessageCreatedAt = newLastRestoredMessageCreatedAt
                // Example: a full page of 5000 with a new date continues; 4999 messages, a null
                // date or a repeated date stops.
                if (lastRestoredMessageCreatedAt == null ||
                    prevRestoredMessageCreatedAt == lastRestoredMessageCreatedAt ||
                    numberOfFetchedMessages < 5000
                ) {
                    break
                }
            }
            chatRoomRepository.setIsAllMessagesSaved(param.chatRoomId, true)
            ChatRoomEffect.Successful
        } catch (e: CancellationException) {
            // Caught ahead of Exception so cancellation reports CancelledByUser, not
            // Failed.
            ChatRoomEffect.CancelledByUser
        } catch (e: Exception) {
            ChatRoomEffect.Failed
        }
    }
}

/*
 * Copies a chat room's earlier messages into local storage, starting from the history that holds
 * the last saved message, and then emits one result. The room and the last saved message are
 * combined to pick the histories to load. Each history is then fetched page by page and saved. On
 * normal completion the room is flagged as loaded, a single result is sent and the channel is
 * closed. oldestChatDate is written in the combine step and read later in onEach.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.ChatRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.TranslationRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 채팅방의 이전 대화를 불러와 저장함
 */
class LoadPreviousMessagesUseCase @Inject constructor(
    private val translationRepository: TranslationRepository,
    private val chatRepository: ChatRepository,
    private val dataStoreRepository: DataStoreRepository,
    ) {
    data class Args(val userId: String, val roomId: String)

    operator fun invoke(args: Args): Flow<LoadPreviousMessagesResult> = channelFlow {
        var oldestChatDate: Date? = null

        chatRepository.getChatRoom(args.roomId).combine(
            translationRepository.getLastChatEntity(args.roomId)
        ) { chatRoom, chatEntity ->
            // 마지막으로 저장된 대화가 속한 히스토리부터 불러옴 (없으면 처음부터)
            val chatRoomHistories = chatRoom.history
            // indexOfFirst gives -1 when there is no saved message or its historyId is not in the
            // list. Example: histories [h0, h1, h2] with a saved message in h1 give 1, so loading
            // covers [h1, h2].
            var latestTranslatableIdx = chatRoomHistories.indexOfFirst { it.id == chatEntity?.historyId }
            latestTranslatableIdx = if (latestTranslatableIdx >= 0) latestTranslatableIdx else 0

            // Stays null when nothing is saved yet. The onEach step then ignores it.
            oldestChatDate = chatEntity?.createdAt?.let { Date(it) }

            chatRoomHistories.subList(latestTranslatableIdx, chatRoomHistories.size)
        }
        .flatMapLatest { list -> list.asFlow() }
        .onEach { history ->
            var endAt = oldestChatDate?.let { oldestDate -> if (history.deletedAt?.let { oldestDate.before(it) } == true) { oldestDate } else { null } }
            // The saved message's date is used only when it is before the history's deletedAt.
            // Otherwise the end is deletedAt, or now for a history that was never deleted.
            endAt = endAt ?: history.deletedAt ?: Date()
            var reloadNeeded = true

            // 한 번에 10000개 이상 받으면 마지막 대화 시각부터 이어서 더 불러옴
            while (reloadNeeded) {
                // Only the first emission of the query is taken, bounded by this history's id,
                // startAt and the current endAt.
                chatRepository.getChatEntities(args.userId, args.roomId, history.id, endAt, history.startAt).first().let { entities ->
                    chatRepository.save(entities)

                    if (entities.isNotEmpty()) {
                        // The next page continues from the last entity's createdAt. An empty page
                        // leaves endAt unchanged.
                        endAt = Date(entities.last().createdAt)
                    }

                    reloadNeeded = entities.size >= 10000
                }
            }
        }
        .onCompletion { cause ->
            if (cause == null) {
                // This runs only when collection ends without an exception, so the flag and the
                // result never follow a failed load.
                dataStoreRepository.setPreviousMessagesLoaded(args.roomId, true)
                trySend(LoadPreviousMessagesResult())
                // Closing the channel is what lets the awaitClose below return and the flow
                // finish.
                close()
            }
        }
        .collect()

        awaitClose()
    }
}

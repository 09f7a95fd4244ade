package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.ObserveChatModel
import com.mimeza.fromm.data.fan.repository.TranslationRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Builds an [ObserveChatModel] for every enabled room that has a message, keyed by room id,
 * and emits everything the repository observes for those rooms.
 *
 * @param useCase The caller instance of [ConnectChatUseCase]
 * @param args Arguments for the chat connection
 * @throws Exception when no room is available
 */
@JvmSynthetic
internal suspend fun FlowCollector<Any?>.ConnectChatUseCaseFlatMapLatest(
    useCase: ConnectChatUseCase,
    args: ConnectChatArgs,
) {
    // Disabled rooms and rooms without messages are dropped. The first message is taken as the
    // most recent.
    val availableChats = args.rooms.mapNotNull { room ->
        room.messages.firstOrNull()?.takeIf { room.enabled }
            ?.let { recent -> room.id to ObserveChatModel(room.id, recent.sentAt, recent.content) }
    }.toMap(LinkedHashMap())
    // Throws before the repository is touched.
    if (availableChats.isEmpty()) throw Exception("empty available chat")

    val repo = useCase.repository as TranslationRepository
    val newMessages = repo.observeChats(args.friends, availableChats, args.userId, args.since)
    emitAll(newMessages)
}

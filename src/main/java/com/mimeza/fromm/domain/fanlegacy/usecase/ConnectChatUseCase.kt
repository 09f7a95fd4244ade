/*
 * Signs in to chat and, for each sign-in emission, picks the observable rooms from the args, then
 * emits every update from observing them, each wrapped in Result.success. flatMapLatest cancels
 * the previous observation whenever sign-in emits again.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ObserveChatModel
import com.mimeza.fromm.data.fan.repository.FanWebSocketRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ConnectChatUseCase @Inject constructor(
    private val fanWebSocketRepository: FanWebSocketRepository
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(args: ConnectChatArgs) =
        fanWebSocketRepository.signInChat()
            .flatMapLatest { _ ->
                kotlinx.coroutines.flow.flow {
                    // Only rooms that are available and already have a message can be observed
                    val chats = LinkedHashMap<String, ObserveChatModel>()
                    // The map keeps the order of args.chatRooms, and a repeated roomId keeps the
                    // later room's last message.
                    for (chatRoom in args.chatRooms) {
                        val lastMessage = chatRoom.messages.lastOrNull()
                        if (chatRoom.isAvailable && lastMessage != null) {
                            chats[chatRoom.roomId] =
                                ObserveChatModel(chatRoom.roomId, lastMessage.createdAt, lastMessage.id)
                        }
                    }
                    // With no eligible room the flow fails instead of observing nothing. Nothing
                    // here catches the exception, so it reaches the collector rather than becoming
                    // a Result.failure.
                    if (chats.isEmpty()) {
                        throw Exception("empty available chat")
                    }
                    emitAll(
                        fanWebSocketRepository.observeChat(
                            args.artistId,
                            chats,
                            args.fanId,
                            args.fanNickname,
                            args.fanProfileUrl
                        )
                    )
                }
            }
            .map { Result.success(it) }
}

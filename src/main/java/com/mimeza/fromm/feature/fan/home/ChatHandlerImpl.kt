/*
 * Adapts the chat use cases to the ChatHandler interface. Each method wraps its arguments in the
 * use case's parameter type, invokes the injected use case and, where a value comes back, unwraps
 * the single field the caller needs. The class keeps no state of its own, so its calls can come in
 * any order. Any ordering between connecting, loading and disconnecting rests with the use cases.
 */
package com.mimeza.fromm.feature.fan.home

import app.friends.FriendsAndChatRooms
import com.mimeza.fromm.domain.chat.usecases.ChatLoadParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParams
import com.mimeza.fromm.domain.chat.usecases.CheckBestFriendRestartUseCase
import com.mimeza.fromm.domain.chat.usecases.ConnectAndFetchChatUseCase
import com.mimeza.fromm.domain.chat.usecases.ConnectChatUseCase
import com.mimeza.fromm.domain.chat.usecases.DisconnectChatUseCase
import com.mimeza.fromm.domain.chat.usecases.GetFriendsAndChatRoomsUseCase
import com.mimeza.fromm.domain.chat.usecases.ObserveChatUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshParam
import javax.inject.Inject

class ChatHandlerImpl @Inject constructor(
    private val pushSettingUseCase: ConnectChatUseCase,
    private val sessionStore: DisconnectChatUseCase,
    private val chatRoomUseCase: ConnectAndFetchChatUseCase,
    val userRepository: CheckBestFriendRestartUseCase,
    private val friendsAndChatRoomsUseCase: GetFriendsAndChatRoomsUseCase,
    private val chatRoomIdUseCase: ObserveChatUseCase
) : ChatHandler {
    
    override suspend fun setPushEnabled(enabled: Boolean) {
        // The flag goes unchanged inside RefreshParam to the use case held in pushSettingUseCase.
        pushSettingUseCase(RefreshParam(enabled))
    }
    
    override suspend fun getFriendsAndChatRooms(
        fetchData: Boolean,
        uploadStatus: Boolean,
        notifyUserCanceledPurchase: Boolean
    ): FriendsAndChatRooms {
        // The three flags go into ChatLoadParam by position, so their order here must match its
        // constructor.
        val result = friendsAndChatRoomsUseCase(ChatLoadParam(fetchData,uploadStatus,notifyUserCanceledPurchase))
        return result.friendsAndChatRooms
    }
    
    suspend fun getChatRoomId(param: String): String? {
        val result = chatRoomIdUseCase(ChatRoomParams(param))
        // Gives back the room id carried by the use case's result for the given string, which may
        // be null.
        return result.chatRoomId
    }

    override fun disconnect() = sessionStore()
}

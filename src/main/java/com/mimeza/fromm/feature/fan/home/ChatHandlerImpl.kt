package com.mimeza.fromm.feature.fan.home

import app.friends.FriendsAndChatRooms
import com.mimeza.fromm.domain.chat.usecases.ChatLoadParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParams
import com.mimeza.fromm.domain.chat.usecases.CheckBestFriendRestartUseCase
import com.mimeza.fromm.domain.chat.usecases.ConnectAndFetchChatUseCase
import com.mimeza.fromm.domain.chat.usecases.ConnectChatUseCase
import com.mimeza.fromm.domain.chat.usecases.GetFriendsAndChatRoomsUseCase
import com.mimeza.fromm.domain.chat.usecases.ObserveChatUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshParam
import javax.inject.Inject

class ChatHandlerImpl @Inject constructor(
    private val pushSettingUseCase: ConnectChatUseCase,
    private val sessionStore: dagger.Lazy<Any>,
    private val chatRoomUseCase: ConnectAndFetchChatUseCase,
    val userRepository: CheckBestFriendRestartUseCase,
    private val friendsAndChatRoomsUseCase: GetFriendsAndChatRoomsUseCase,
    private val chatRoomIdUseCase: ObserveChatUseCase
) {
    
    suspend fun setPushEnabled(enabled: Boolean) {
        pushSettingUseCase(RefreshParam(enabled))
    }
    
    suspend fun getFriendsAndChatRooms(
        scrollToThrough: Boolean,
        refreshEnabled: Boolean,
        syncEnabled: Boolean
    ): FriendsAndChatRooms {
        val result = friendsAndChatRoomsUseCase(ChatLoadParam(scrollToThrough,refreshEnabled,syncEnabled))
        return result.friendsAndChatRooms
    }
    
    suspend fun getChatRoomId(param: String): String? {
        val result = chatRoomIdUseCase(ChatRoomParams(param))
        return result.chatRoomId
    }
}

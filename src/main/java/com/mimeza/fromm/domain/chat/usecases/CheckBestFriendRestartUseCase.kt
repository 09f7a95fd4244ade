package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/**
 * The repositories the application watches for a restart: the chat core's incoming messages, and
 * the chat rooms that tell whether a welcoming artist is (still) a best friend
 * (BestFriendRestartChecker).
 */
class CheckBestFriendRestartUseCase(
    val chatCoreRepository: ChatCoreRepository,
    val chatRoomRepository: ChatRoomRepository,
)

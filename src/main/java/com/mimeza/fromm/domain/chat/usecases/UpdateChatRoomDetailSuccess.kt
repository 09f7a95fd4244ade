package com.mimeza.fromm.domain.chat.usecases

/** UpdateChatRoomDetailUseCase's answer when the server took the change. */
data object UpdateChatRoomDetailSuccess : ChatUseCaseInput

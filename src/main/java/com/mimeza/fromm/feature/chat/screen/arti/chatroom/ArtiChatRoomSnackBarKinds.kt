package com.mimeza.fromm.feature.chat.screen.arti.chatroom

// The artist chat room's snack bars; ChatRoomEventHandler (mode 1) gives each its string, None clears.
data object ArtiChatRoomSnackBarNone : ChatRoomViewState
data object ArtiChatRoomSnackBarKindA : ChatRoomViewState
data object ArtiChatRoomSnackBarKindB : ChatRoomViewState
data object ArtiChatRoomSnackBarKindC : ChatRoomViewState
data object ArtiChatRoomSnackBarKindD : ChatRoomViewState
data object ArtiChatRoomSnackBarKindE : ChatRoomViewState
data object ArtiChatRoomSnackBarKindF : ChatRoomViewState
data object ArtiChatRoomSnackBarKindG : ChatRoomViewState
data object ArtiChatRoomSnackBarKindH : ChatRoomViewState

package com.mimeza.fromm.fan.ui.home

import chatroom.ActiveChatRoom

/**
 * 채팅방 클릭 처리
 * 
 * 채팅방으로 이동합니다.
 */
internal suspend fun HomeViewModel.chatRoomClickedAction(item: ActiveChatRoom) {
        // Navigation carries only the item's id, nothing else from it.
        _events.emit(HomeEvent.NavigateToChat(item.id))
}

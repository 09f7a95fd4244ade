package chatitem

import chatroom.ActiveChatRoom
import dto.ChatRoomDto

/** A row of the older home's chats tab: the room; [activeRoom] is set while it is open to chat. */
data class ChatRoomItem(val room: ChatRoomDto, val activeRoom: ActiveChatRoom?)

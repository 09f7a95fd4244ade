package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage3
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviIntent
import com.mimeza.fromm.core.model.chat.SendingChatMessage

/** What the fan chat room screen hands its view model beside the shared chat room events. */
sealed interface FanChatRoomAction : ChatRoomUiEvent {
    /** The list can scroll towards the newest message (the scroll-to-bottom button shows). */
    data class OnScrollStateChanged(val canScrollToBottom: Boolean) : FanChatRoomAction
    /** The oldest loaded messages are in view: the page before them is wanted. */
    data class OnListEndChanged(val isNearListEnd: Boolean) : FanChatRoomAction
    /** The newest messages are in view. */
    data class OnNearEndChanged(val isNearNewest: Boolean) : FanChatRoomAction
    data object OnClickBack : FanChatRoomAction
    data object OnClickSend : FanChatRoomAction
    data object OnClickScrollToBottom : FanChatRoomAction
    data object OnClickEmoticon : FanChatRoomAction
    data object OnClickSearch : FanChatRoomAction
    data object OnClickSearchUp : FanChatRoomAction
    data object OnClickSearchDown : FanChatRoomAction
    data class OnClickEmoticonTab(val packId: String?) : FanChatRoomAction
    data class OnClickEmoticonItem(val item: app.chat.model.EmoticonItem?) : FanChatRoomAction
    data object OnClickHostProfile : FanChatRoomAction
    /** The top bar's settings button: the room's settings open. */
    data object OnClickMenu : FanChatRoomAction
}

/** The fan chat room's one-off effects: routes, snack bars, platform work and list scrolls. */
sealed interface FanChatRoomEffect : MviEffect {
    data class Navigation(val route: NavigationRoute) : FanChatRoomEffect
    data class SnackBar(val message: SnackBarModel) : FanChatRoomEffect
    data class Platform(val action: PlatformAction) : FanChatRoomEffect
    data class ScrollTo(val index: Int) : FanChatRoomEffect
}

/** The room's shown messages (newest first, with day markers) and the fan's messages still sending. */
typealias MessageItem = ChatMessage3
typealias PendingMessageItem = SendingChatMessage

/** Search mode: [SearchInactive], or [Searching] over the shown messages. */
typealias SearchState = ChatRoomBase

data object SearchInactive : ChatRoomBase()

typealias DialogModel = DialogState
typealias SnackBarModel = MessageLimitIntent
typealias NavigationRoute = ImageSliderIntent
typealias PlatformAction = MviIntent

/** Leaves the chat room. */
data object ToBack : ImageSliderIntent

/** Opens the room's settings. */
data object ToSetting : ImageSliderIntent

/*
 * Enters a fan chat room by showing loading, then fetching room data and emoticons at the same
 * time. The room result is awaited first, so state, the translation flag, observers and the scroll
 * target are set up before emoticons are needed. Emoticons are applied last, and loading is hidden
 * only after both requests finish. The message observer is kept in messageJob and cancelled on
 * each entry, so repeat entries do not stack message collectors.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.model.chat.ChatMessage
import app.chat.model.Info.InfoType
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.chat.usecases.ChatRoomIdParams
import com.mimeza.fromm.domain.chat.usecases.OnboardingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun FanChatRoomViewModel.enterChatRoom(
    scope: CoroutineScope,
    hostChatRoomId: String,
    chatRoomId: String
) {
    emitReducer(ShowLoadingAction)

    // 채팅방 정보와 이모티콘 정보를 동시에 요청
    val chatRoomDeferred = scope.async {
        loadChatRoom(hostChatRoomId, chatRoomId)
    }
    val emoticonDeferred = scope.async { loadEmoticons(hostChatRoomId) }

    val chatRoomDeferredResult = chatRoomDeferred.await()

    // 번역 사용 여부와 중국 제휴 여부 확인
    val messageRepositoryStatus = messageRepositoryUseCase(
        ChatRoomIdParams(chatRoomId = chatRoomDeferredResult.room.chatRoom.id)
    )

    val isTranslationEnabled = messageRepositoryStatus.isTranslationEnabled
    val isPartnershipChina = messageRepositoryStatus.isPartnershipChina

    // With a China partnership the room's notice is replaced by the China promotion notice;
    // otherwise the loaded room is used unchanged.
    val chatRoomDetail = if (isPartnershipChina) {
        chatRoomDeferredResult.room.copy(
            notice = ChatRoomDetail.Notice.PROMOTION_CHINA
        )
    } else {
        chatRoomDeferredResult.room
    }
    emitReducer(
        InitializeAction(
            chatRoomDeferredResult.fontSize,
            chatRoomDeferredResult.entitledCount,
            chatRoomDeferredResult.artist.name,
            chatRoomDeferredResult.messages,
            chatRoomDeferredResult.chatTheme,
            chatRoomDetail,
            isTranslationEnabled
        )
    )

    loadRoomData()

    // Cancel before reassigning, or a second entry would leave the old collector still pushing
    // messages.
    messageJob?.cancel()
    messageJob = viewModelScope.launch(dispatcher) {
        observeMessages(chatRoomDeferredResult, hostChatRoomId)
    }
    viewModelScope.launch(dispatcher) {
        observeChatRoom(chatRoomDeferredResult, hostChatRoomId)
    }

    // 마지막으로 읽은 위치 구분선이 있으면 그 위치로, 없으면 맨 아래로 스크롤
    val lastReadIndex = chatRoomDeferredResult.messages.indexOfFirst {
        it is ChatMessage.Divider.Info && it.infoType == InfoType.LAST_READ
    }
    // indexOfFirst gives -1 when no last-read divider exists. For example, a divider at index 12
    // scrolls to 12, and -1 scrolls to the bottom.
    if (lastReadIndex >= 0) {
        postSideEffect(ScrollToLastReadEffect(lastReadIndex))
    } else {
        postSideEffect(ScrollToBottomEffect)
    }

    // Awaited only after scrolling, so slow emoticon loading does not hold back the room display.
    val emoticonDeferredResult = emoticonDeferred.await()
    applyEmoticons(emoticonDeferredResult)

    // The popup effect is posted before the onboarding request, and both happen only when the
    // emoticon result asks for them.
    if (emoticonDeferredResult.showEmoticonInfoPopup) {
        postSideEffect(ShowEmoticonInfoPopupEffect)
        val onboardingRequest = OnboardingRequest(OnboardingType.EMOTICON)
        showEmoticonOnboarding(onboardingRequest)
    }
    emitReducer(HideLoadingAction)
}

/*
 * Backs a chat room screen by holding the room's detail in a state flow that setData fills, and by
 * turning clicks into one-off messages on three shared flows: events for screen changes, actions
 * for work on single messages, and repurchase for the renewal prompt, plus toasts and analytics
 * from the base class. Whether the notice shows comes from combining that detail with a visibility
 * flag and a per-instance closed flag. setData seeds the visibility flag from a stored hide-until
 * time for each star, and the notice handlers write new times. Handlers that read the star id
 * should run after setData, since until then the detail is the one built at construction.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.lifecycle.viewModelScope
import chatmodel.ChatItem
import chatmodel.ChatMessageItem
import chatmodel.ChatRoomDetail
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.common.ui.window.ToastMessage
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.manager.ChatManager
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import links.UrlManager
import org.json.JSONObject
import ui.text.PlainText

class ChatRoomViewModel(
    // The notice's hide-until time per star (chatroom_notice_expiry_time) and the best-friend
    // renewal calls (ChatRoomRepository) stand in for the notice/renewal use cases of this version.
    private val noticePreferences: FanSessionPreferenceDataSource,
    private val chatRoomRepository: ChatRoomRepository,
    private val urlManager: UrlManager,
    private val chatManager: ChatManager,
) : BaseViewModel() {

    /**
     * No replay or buffer, so emit suspends until every current collector takes the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    private val mutableActions = MutableSharedFlow<Any>()
    val actions = mutableActions.asSharedFlow()

    /**
     * Carries ShowRepurchase or HideRepurchase, sent only by onNoticeAutoExtendClicked.
     */
    private val mutableRepurchase = MutableSharedFlow<Any>()
    val repurchase = mutableRepurchase.asSharedFlow()

    /**
     * True while onNoticeAutoExtendClicked works, and set back to false on both its success path
     * and its failure path.
     */
    private val mutableAutoExtending = MutableStateFlow(false)
    val autoExtending = mutableAutoExtending.asStateFlow()

    private val mutableChatRoomDetail = MutableStateFlow(ChatRoomDetail("", "", null, emptyList()))
    private val mutableNoticeVisible = MutableStateFlow(false)

    /**
     * Yields detail.notice, which may itself be null, only while the flag is true and noticeClosed
     * is false. noticeClosed is not a flow, so changing it alone recomputes nothing;
     * onNoticeClosed first emits false on the flag, which does.
     */
    val noticeState = combine(mutableChatRoomDetail, mutableNoticeVisible) { detail, visible ->
        if (visible && !noticeClosed) detail.notice else null
    }

    /**
     * Set only by onNoticeClosed and never reset, so a later setData that finds the notice due
     * still leaves it hidden.
     */
    private var noticeClosed = false


    fun onClickCopy(message: String) {
        viewModelScope.launch {
            mutableActions.emit(CopyText(message))
        }
    }

    /**
     * The DownloadFile action also feeds audioDownloadUrl below.
     */
    fun onDownloadClicked(url: String) {
        viewModelScope.launch {
            mutableActions.emit(DownloadFile(url))
        }
    }

    fun backButtonClicked() {
        viewModelScope.launch {
            mutableEvents.emit(BackPressed)
        }
    }

    fun deleteUnreadChatCount(starId: String) {
        viewModelScope.launch {
            chatManager.clearUnreadCount(starId)
        }
    }

    fun onHideClicked(starId: String, chatId: String) {
        viewModelScope.launch {
            mutableActions.emit(HideChat(starId, chatId))
        }
    }

    /**
     * Image and video clicks send the same ShowMedia, keyed by the message time in epoch
     * milliseconds.
     */
    fun onImageClicked(time: Date) {
        viewModelScope.launch {
            mutableEvents.emit(ShowMedia(time.time))
        }
    }

    fun onActivateAutoRenewalStore() {
        viewModelScope.launch {
            try {
                // Uses the star of the current detail. If either call throws, handleError gets the
                // failure and no OpenUrl is sent.
                chatRoomRepository.activateAutoRenewal(mutableChatRoomDetail.value.starId)
                // This version's renewal answer carries no deep link, so the store page opens.
                val url = urlManager.getStoreUrl()
                mutableEvents.emit(OpenUrl(url))
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * text must be a format string taking the limit and then the interval. For example, "%s chats
     * per %s hours" for a best friend with a 24-hour interval gives "5 chats per 24 hours".
     */
    fun onExceedClick(text: String) {
        viewModelScope.launch {
            // Chat limit: 5 for best friends, 3 otherwise
            val message = String.format(
                text,
                if (mutableChatRoomDetail.value.isBestFriend) 5 else 3,
                mutableChatRoomDetail.value.chatCountIntervalHour
            )
            toastEvent.emit(ToastMessage(message = PlainText(message), type = ToastType.Error))
        }
    }

    /**
     * A fan who is not a best friend only gets an undo_cancellation event and AutoRenewalUndone. A
     * best friend gets a repository check. When renewal and payment are both available, renewal is
     * activated, the notice is hidden and HideRepurchase is sent. Otherwise a repurchase event and
     * ShowRepurchase are sent.
     */
    fun onNoticeAutoExtendClicked() {
        viewModelScope.launch {
            try {
                mutableAutoExtending.emit(true)
                if (!mutableChatRoomDetail.value.isBestFriend) {
                    trackRenewalEvent(eventType = "undo_cancellation")
                    mutableEvents.emit(AutoRenewalUndone)
                } else {
                    val renewalStatus =
                        chatRoomRepository.checkAutoRenewal(mutableChatRoomDetail.value.starId)
                    if (renewalStatus.isAutoRenewalAvailable && renewalStatus.isPayAvailable) {
                        trackRenewalEvent(eventType = "undo_cancellation")
                        chatRoomRepository.activateAutoRenewal(mutableChatRoomDetail.value.starId)
                        mutableNoticeVisible.emit(false)
                        mutableRepurchase.emit(HideRepurchase)
                    } else {
                        trackRenewalEvent(eventType = "repurchase")
                        mutableRepurchase.emit(ShowRepurchase)
                    }
                }
                mutableAutoExtending.emit(false)
            } catch (e: Exception) {
                mutableAutoExtending.emit(false)
                handleError(e)
            }
            // Runs after the try/catch, so the 30-minute hide time is stored whether the renewal
            // worked or failed. It takes effect only when setData next reads it.
            noticePreferences.setChatRoomNoticeExpiryTime(
                mutableChatRoomDetail.value.starId,
                System.currentTimeMillis() + NOTICE_HIDE_SHORT_MS
            )
        }
    }

    /**
     * Hides the notice for this screen only and stores nothing. The hideFanMessage emission lets
     * the fragment drop its overlay as well.
     */
    fun onNoticeClosed() {
        viewModelScope.launch {
            mutableNoticeVisible.emit(false)
            noticeClosed = true
            mutableHideFanMessage.emit(Unit)
        }
    }

    /**
     * Stores a hide time 24 hours ahead but leaves the visibility flag alone, so the notice stays
     * on screen until setData runs again.
     */
    fun onNoticeNotShowClicked() {
        viewModelScope.launch {
            noticePreferences.setChatRoomNoticeExpiryTime(
                mutableChatRoomDetail.value.starId,
                System.currentTimeMillis() + NOTICE_HIDE_LONG_MS
            )
        }
    }

    fun onProfileClicked(id: String) {
        viewModelScope.launch {
            mutableEvents.emit(
                ShowProfile(
                    id,
                    isFriend = mutableChatRoomDetail.value.enabled,
                    isBestFriend = mutableChatRoomDetail.value.isBestFriend
                )
            )
        }
    }

    fun onScrollDownClick() {
        viewModelScope.launch {
            mutableActions.emit(ScrollDown)
        }
    }

    fun settingsButtonClicked() {
        viewModelScope.launch {
            mutableEvents.emit(ShowSettings)
        }
    }

    /**
     * The detail is assigned before the coroutine starts, so handlers see the new star at once
     * while visibility follows asynchronously. For example, a stored time of 1,000 and a current
     * time of 2,000 gives visible.
     */
    fun setData(chatRoomDetail: ChatRoomDetail) {
        mutableChatRoomDetail.value = chatRoomDetail
        viewModelScope.launch {
            try {
                // Visible once the time it was hidden until has passed (0 when never hidden).
                val isVisible =
                    noticePreferences.getChatRoomNoticeExpiryTime(chatRoomDetail.starId) <= System.currentTimeMillis()
                mutableNoticeVisible.emit(isVisible)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun onTranslateClicked(item: ChatMessageItem) {
        viewModelScope.launch {
            mutableActions.emit(Translate(item.text, item.id))
        }
    }

    fun onVideoClicked(time: Date) {
        viewModelScope.launch {
            mutableEvents.emit(ShowMedia(time.time))
        }
    }

    /**
     * Reads the detail at call time. The same properties go with every renewal click, and only
     * renewal_type differs.
     */
    private fun trackRenewalEvent(eventType: String) {
        val friendStatus = if (mutableChatRoomDetail.value.isBestFriend) {
            "best"
        } else {
            "general"
        }
        val userProperties = JSONObject().apply {
            put("star_id", mutableChatRoomDetail.value.starId)
            put("artist_name", mutableChatRoomDetail.value.starAdminName)
            put("friend_status", friendStatus)
            put("renewal_type", eventType)
            put("screen_name", "chatroom")
            put("service_name", "message")
        }

        logEvent(
            EventAction.CLICK_BUTTON.toEventName(
                category = "subscription_status_setting"
            ),
            userProperties
        )
    }

    // The room fragment's side: the audio it downloads, the overlay it hides, its input bar, the
    // badge for new messages, sending and the page-view event.

    /** The audio the fan asked to download (onDownloadClicked). */
    val audioDownloadUrl: Flow<String> = actions.filterIsInstance<DownloadFile>().map { it.url }

    /**
     * Emitted only by onNoticeClosed. With no buffer, that emit waits for the fragment's
     * collectors.
     */
    private val mutableHideFanMessage = MutableSharedFlow<Unit>()
    /** The overlay over the list closes (the notice closed). */
    val hideFanMessage = mutableHideFanMessage.asSharedFlow()

    /** The input bar shows while the fan may write in the room (a friend's room). */
    val inputEnabled: Flow<Boolean> = mutableChatRoomDetail.map { it.enabled }

    private val mutableNewMessageArrived = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * A message came in while the fan reads above the bottom (the badge shows). In this version
     * the room's list (submitChatList) shows the badge itself, so nothing emits here yet.
     */
    val newMessageArrived = mutableNewMessageArrived.asSharedFlow()

    /**
     * One extra buffer slot lets an emit return before a slow collector takes the list. With no
     * collector, the list is dropped.
     */
    private val mutableChatList = MutableSharedFlow<List<ChatItem>>(extraBufferCapacity = 1)
    /** A list the room shows in place of the chat view model's (none in this version's flow). */
    val chatList = mutableChatList.asSharedFlow()

    /** Logs the room's page view (its star and whether the notice shows). */
    fun sendEventFromChatRoom(starId: String) {
        // friend_status is "best" for a best friend, otherwise "general" when the room is enabled
        // and "farewell" when it is not. For example, enabled with no best-friend status gives
        // "general". The popup flag applies the same rule as noticeState.
        val detail = mutableChatRoomDetail.value
        logEvent(
            EventAction.VIEW_PAGE.toEventName("chatroom"),
            JSONObject().apply {
                put("star_id", starId)
                put("artist_name", detail.starAdminName)
                put("friend_status", if (detail.isBestFriend) "best" else if (detail.enabled) "general" else "farewell")
                put("is_expiration_popup_visible", mutableNoticeVisible.value && !noticeClosed && detail.notice != null)
            }
        )
    }

    private companion object {
        /**
         * Thirty minutes, that is 1,800,000 ms, set after the auto-extend button.
         */
        const val NOTICE_HIDE_SHORT_MS = 30 * 60 * 1000L
        /**
         * Twenty-four hours, that is 86,400,000 ms, set by the "don't show" choice.
         */
        const val NOTICE_HIDE_LONG_MS = 24 * 60 * 60 * 1000L
    }
}

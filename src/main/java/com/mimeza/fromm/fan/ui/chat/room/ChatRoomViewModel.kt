package com.mimeza.fromm.fan.ui.chat.room

import Q7.AnalyticsTracker
import X6.ChatMessageItem
import X6.ChatReceivedAudioItem
import X6.ChatReceivedImageItem
import X6.ChatReceivedVideoItem
import X6.ChatRoomDetail
import androidx.lifecycle.viewModelScope
import c7.AutoRenewalUndone
import c7.BackPressed
import c7.CopyText
import c7.DownloadFile
import c7.HideChat
import c7.HideRepurchase
import c7.OpenUrl
import c7.ScrollDown
import c7.ShowMedia
import c7.ShowProfile
import c7.ShowRepurchase
import c7.ShowSettings
import c7.Translate
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.ActivateAutoRenewalParams
import com.mimeza.fromm.domain.fan.usecases.arti.GetRenewalStatusUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.GoodbyeUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.RenewalStatusParams
import com.mimeza.fromm.domain.fan.usecases.arti.UndoCancellationParams
import com.mimeza.fromm.domain.fan.usecases.arti.UndoCancellationUseCase
import com.mimeza.fromm.domain.fan.usecases.chat.CheckChatRoomNoticeVisibilityParams
import com.mimeza.fromm.domain.fan.usecases.chat.CheckChatRoomNoticeVisibilityUseCase
import com.mimeza.fromm.domain.fan.usecases.chat.SaveUnreadChatCountUseCase
import com.mimeza.fromm.domain.fan.usecases.chat.SetChatRoomNoticeExpiryTimeUseCase
import com.mimeza.fromm.domain.fan.usecases.chat.SetChatRoomNoticeExpiryTimeUseCase.Param.TIME
import com.mimeza.fromm.domain.fan.usecases.chat.UpdateChatsParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import l6.ToastEvent
import m6.TextMessage
import org.json.JSONObject
import v7.UrlManager

class ChatRoomViewModel(
    private val chatRoomUseCase: CheckChatRoomNoticeVisibilityUseCase,
    private val setNoticeExpiryUseCase: SetChatRoomNoticeExpiryTimeUseCase,
    private val undoCancellationUseCase: UndoCancellationUseCase,
    private val getRenewalStatusUseCase: GetRenewalStatusUseCase,
    private val activateAutoRenewalUseCase: GoodbyeUseCase,
    private val urlManager: UrlManager,
    private val analyticsTracker: AnalyticsTracker,
    private val unreadCountUseCase: SaveUnreadChatCountUseCase,
) : BaseViewModel() {

    /**
     * These shared flows have no replay. A value emitted while nothing is collecting is lost.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    private val mutableActions = MutableSharedFlow<Any>()
    val actions = mutableActions.asSharedFlow()

    private val mutableRepurchase = MutableSharedFlow<Any>()
    val repurchase = mutableRepurchase.asSharedFlow()

    private val mutableAutoExtending = MutableStateFlow(false)
    val autoExtending = mutableAutoExtending.asStateFlow()

    private val mutableChatRoomDetail = MutableStateFlow(ChatRoomDetail())
    private val mutableNoticeVisible = MutableStateFlow(false)

    /**
     * noticeClosed is a plain field, not a flow, so combine sees it only when one of the two
     * sources emits. The notice shows only while visible is true and the user has not closed it.
     */
    val noticeState = combine(mutableChatRoomDetail, mutableNoticeVisible) { detail, visible ->
        if (visible && !noticeClosed) detail.notice else null
    }

    /**
     * Once set to true it is never reset here, so a closed notice stays hidden for the life of
     * this view model, even if setData later reports it as visible.
     */
    private var noticeClosed = false


    fun onClickCopy(message: String) {
        viewModelScope.launch {
            mutableActions.emit(CopyText(message))
        }
    }

    fun onDownloadClicked(item: ChatReceivedAudioItem) {
        viewModelScope.launch {
            mutableActions.emit(DownloadFile(item.url))
        }
    }

    fun backButtonClicked() {
        viewModelScope.launch {
            mutableEvents.emit(BackPressed)
        }
    }

    fun deleteUnreadChatCount(starId: String) {
        viewModelScope.launch {
            // This resets the stored unread count for this star to zero.
            unreadCountUseCase.execute(UpdateChatsParams(mapOf(starId to 0)))
        }
    }

    fun onHideClicked(starId: String, chatId: String) {
        viewModelScope.launch {
            mutableActions.emit(HideChat(starId, chatId))
        }
    }

    fun onImageClicked(item: ChatReceivedImageItem) {
        viewModelScope.launch {
            mutableEvents.emit(ShowMedia(item.time.time))
        }
    }

    fun onActivateAutoRenewalStore() {
        viewModelScope.launch {
            val autoRenewalItem = activateAutoRenewalUseCase.execute(
                ActivateAutoRenewalParams(mutableChatRoomDetail.value.starId)
            )
            // Only an empty deep link falls back to the default URL. A blank one is used as it is.
            val url = autoRenewalItem.data.iapProject.deepLink.ifEmpty {
                urlManager.getDefaultUrl()
            }
            mutableEvents.emit(OpenUrl(url))
        }
    }

    fun onExceedClick(text: String) {
        viewModelScope.launch {
            // Chat limit: 5 for best friends, 3 otherwise
            val message = String.format(
                text,
                if (mutableChatRoomDetail.value.isBestFriend) 5 else 3,
                mutableChatRoomDetail.value.chatCountIntervalHour
            )
            toastEvents.emit(ToastEvent(message = TextMessage(message), type = ToastType.Error))
        }
    }

    fun onNoticeAutoExtendClicked() {
        viewModelScope.launch {
            try {
                mutableAutoExtending.emit(true)
                // Non-best-friends only get tracking and the AutoRenewalUndone event. No use case
                // is called on this path.
                if (!mutableChatRoomDetail.value.isBestFriend) {
                    trackRenewalEvent(eventType = "undo_cancellation")
                    mutableEvents.emit(AutoRenewalUndone)
                } else {
                    val renewalStatus =
                        getRenewalStatusUseCase.execute(RenewalStatusParams(mutableChatRoomDetail.value.starId))
                    // Cancellation is undone only when both flags are true. Any other combination
                    // offers repurchase instead.
                    if (renewalStatus.autoExtending && renewalStatus.repurchase) {
                        trackRenewalEvent(eventType = "undo_cancellation")
                        undoCancellationUseCase.execute(
                            UndoCancellationParams(mutableChatRoomDetail.value.starId)
                        )
                        mutableNoticeVisible.emit(false)
                        mutableRepurchase.emit(HideRepurchase)
                    } else {
                        trackRenewalEvent(eventType = "repurchase")
                        mutableRepurchase.emit(ShowRepurchase)
                    }
                }
                // The flag is reset on both the success path and the catch path, so autoExtending
                // never stays true after a failure.
                mutableAutoExtending.emit(false)
            } catch (e: Exception) {
                mutableAutoExtending.emit(false)
                handleException(e)
            }
            // This sits outside the try, so the 30-minute expiry is stored whether the renewal
            // steps succeeded or failed. An exception thrown here is not caught by that handler.
            setNoticeExpiryUseCase.execute(
                SetChatRoomNoticeExpiryTimeUseCase.Param(
                    starId = mutableChatRoomDetail.value.starId,
                    time = TIME.MINUTE_30
                )
            )
        }
    }

    fun onNoticeClosed() {
        viewModelScope.launch {
            // Emit false before setting the flag so that this emission hides the notice. The flag
            // then keeps any later true value from showing it again.
            mutableNoticeVisible.emit(false)
            noticeClosed = true
        }
    }

    fun onNoticeNotShowClicked() {
        viewModelScope.launch {
            // Hides the notice for 24 hours, compared with 30 minutes after the auto-extend click.
            setNoticeExpiryUseCase.execute(
                SetChatRoomNoticeExpiryTimeUseCase.Param(
                    starId = mutableChatRoomDetail.value.starId,
                    time = TIME.HOUR_24
                )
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

    fun setData(chatRoomDetail: ChatRoomDetail) {
        viewModelScope.launch {
            try {
                val result =
                    chatRoomUseCase.execute(CheckChatRoomNoticeVisibilityParams(chatRoomDetail.starId))
                // On failure, visibility keeps its previous value, which starts as false.
                mutableNoticeVisible.emit(result.isVisible)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun onTranslateClicked(item: ChatMessageItem) {
        viewModelScope.launch {
            mutableActions.emit(Translate(item.message, item.id))
        }
    }

    fun onVideoClicked(item: ChatReceivedVideoItem) {
        viewModelScope.launch {
            mutableEvents.emit(ShowMedia(item.time.time))
        }
    }

    /**
     * Reads the room detail at call time. Here eventType is either "undo_cancellation" or
     * "repurchase".
     */
    private fun trackRenewalEvent(eventType: String) {
        val friendStatus = if (mutableChatRoomDetail.value.isBestFriend) {
            "best"
        } else {
            "general"
        }
        // With org.json, putting a null value removes the key, so a null field is left out of the
        // event.
        val userProperties = JSONObject().apply {
            put("star_id", mutableChatRoomDetail.value.starId)
            put("artist_name", mutableChatRoomDetail.value.starAdminName)
            put("friend_status", friendStatus)
            put("renewal_type", eventType)
            put("screen_name", "chatroom")
            put("service_name", "message")
        }

        analyticsTracker.track(
            userProperties = userProperties,
            eventName = EventAction.CLICK_BUTTON.toEventName(
                category = "subscription_status_setting"
            )
        )
    }
}

/*
 * Builds the rows of a chat settings screen from a ChatRoomDetail and turns row clicks into events
 * or use case calls. load stores the room's starId, which the alarm, exit, previous-message and
 * media handlers then pass on, so those handlers should run only after load. Rows go out through
 * uiStateFlow. Navigation events of mixed types go through settingsEventFlow, and menu actions go
 * through menuEventFlow. Both event flows are MutableSharedFlow with no replay, so an event
 * emitted while nothing collects is dropped.
 */
package com.mimeza.fromm.fan.ui.chat.settings

import androidx.lifecycle.viewModelScope
import chatsettings.ChatAdminItem
import chatsettings.ChatAudioItem
import chatsettings.ChatPresenter
import chatmodel.ChatRoomDetail
import chatsettings.ChatSendTextViewHolder
import chatsettings.DowngradeConfirm
import chatsettings.ShowError
import chatsettings.ShowFailure
import chatsettings.ShowSuccess
import chatsettings.TicketMainScreenKt
import com.mimeza.fromm.core.async.updateState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.ExitChatRoomUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.PreviousMessageUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateNicknameUseCase
import com.mimeza.fromm.fan.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.ChatSettingsUiMapper
import settingsevent.MenuEvent
import settingsevent.OpenMedia
import settingsevent.OpenNicknameEdit
import settingsevent.OpenRoomTitleEdit
import settingsevent.OpenTranslation
import settingsstate.ChatSettingsUiState
import ui.text.ResourceText as ChatPreview
import ui.text.PlainText as TextMessage

@HiltViewModel
class ChatSettingsViewModel @Inject constructor(
    private val chatSettingsUiMapper: ChatSettingsUiMapper,
    private val alarmUseCase: UpdateNicknameUseCase,
    private val exitChatRoomUseCase: ExitChatRoomUseCase,
    private val previousMessageUseCase: PreviousMessageUseCase,
) : BaseViewModel() {

    /**
     * Starts with no rows; load replaces the list.
     */
    private val _uiState = MutableStateFlow(ChatSettingsUiState(emptyList()))
    val uiStateFlow: StateFlow<ChatSettingsUiState> = _uiState.asStateFlow()

    /**
     * Typed as Any because it carries unrelated event objects: OpenMedia, OpenNicknameEdit,
     * OpenRoomTitleEdit and OpenTranslation.
     */
    private val _chatSettingFlow = MutableSharedFlow<Any>()
    val settingsEventFlow: SharedFlow<Any> = _chatSettingFlow.asSharedFlow()

    private val _menuEvents = MutableSharedFlow<MenuEvent>()
    val menuEventFlow: SharedFlow<MenuEvent> = _menuEvents.asSharedFlow()

    /**
     * Set by load from the room detail and read by every handler that targets the room.
     */
    var starId = ""

    /**
     * The empty collect only starts the use case flow. Failures go to handleError instead of
     * cancelling the scope.
     */
    fun onAlarmSwitchChanged(checked: Boolean) {
        viewModelScope.launch {
            alarmUseCase(starId, checked)
                .catch { handleError(it) }
                .collect { }
        }
    }

    /**
     * The same OpenMedia event serves both media entries; only the type string, "audio" here and
     * "image" in onGalleryClicked, tells them apart.
     */
    fun onClickAudioBox() {
        viewModelScope.launch { _chatSettingFlow.emit(OpenMedia(type = "audio", starId)) }
    }

    fun onGalleryClicked() {
        viewModelScope.launch { _chatSettingFlow.emit(OpenMedia(type = "image", starId)) }
    }

    /**
     * Only emits MenuEvent.Leave for the screen to handle. The exit use case runs only through
     * onClickExitChatRoom.
     */
    fun onLeaveClicked() {
        viewModelScope.launch { _menuEvents.emit(MenuEvent.Leave) }
    }

    fun onClickExitChatRoom() {
        viewModelScope.launch {
            exitChatRoomUseCase(starId)
                .catch { handleError(it) }
                .collect {}
        }
    }

    fun onNicknameClicked(state: TicketMainScreenKt) {
        viewModelScope.launch { _chatSettingFlow.emit(OpenNicknameEdit) }
    }

    fun onPreviousMessageClicked() {

        viewModelScope.launch {
            // Each Boolean from the use case becomes PreviousOn or PreviousOff. collectLatest
            // cancels a pending emit when a newer value arrives.
            previousMessageUseCase(starId).collectLatest {
                if (it) {
                    _menuEvents.emit(MenuEvent.PreviousOn)
                } else {
                    _menuEvents.emit(MenuEvent.PreviousOff)
                }

            }
        }

    }

    fun onRecentMessageClicked() {
        viewModelScope.launch { _menuEvents.emit(MenuEvent.Recent) }
    }

    fun onRoomTitleClicked(state: DowngradeConfirm) {
        viewModelScope.launch { _chatSettingFlow.emit(OpenRoomTitleEdit) }
    }

    fun onTranslationClicked() {
        viewModelScope.launch { _chatSettingFlow.emit(OpenTranslation) }
    }

    /**
     * The order of adds is the row order on screen. With enabled true the list holds eight rows:
     * messages, media, nickname, room, translation, push alarm, settings and cs settings. With
     * enabled false or null it holds six: messages, media, translation, settings, cs settings and
     * channel manager.
     */
    fun load(chatRoomDetail: ChatRoomDetail) {
        viewModelScope.launch {
            starId = chatRoomDetail.starId
            val uiModels = mutableListOf<Any>()
            uiModels.add(ChatSendTextViewHolder(title = ChatPreview(R.string.messages)))
            uiModels.add(ChatAudioItem(title = ChatPreview(R.string.media)))

            // Nickname and room title rows are only listed while the chat room is enabled
            if (chatRoomDetail.enabled == true) {
                uiModels.add(
                    TicketMainScreenKt(
                        title = ChatPreview(R.string.chat_settings_nickname),
                        subtitle = chatRoomDetail.nick
                    )
                )
                val chatRoomName = chatRoomDetail.name
                // A blank room name falls back to a fixed string resource
                val roomTitleText = if (chatRoomName.isBlank()) {
                    ChatPreview(R.string.chat_not_supported_star)
                } else {
                    TextMessage(chatRoomName)
                }
                uiModels.add(
                    DowngradeConfirm(
                        title = ChatPreview(R.string.chat_settings_room),
                        text = roomTitleText
                    )
                )
            }
            uiModels.add(
                ShowFailure(
                    title = ChatPreview(R.string.chat_settings_translation),
                    isOn = chatRoomDetail.isTranslationEnabled,
                    language = chatRoomDetail.translationLanguageCode
                )
            )
            // The push alarm row appears only for an enabled room, the same rule as the nickname
            // and room rows.
            if (chatRoomDetail.enabled == true) {
                uiModels.add(
                    ChatPresenter(
                        title = ChatPreview(R.string.chat_settings_push_alarm),
                        isOn = chatRoomDetail.pushEnabled
                    )
                )

            }
            uiModels.add(ShowError(title = ChatPreview(R.string.chat_settings_settings)))
            uiModels.add(ShowSuccess(title = ChatPreview(R.string.cs_chat_settings)))

            // The check is != true, so a null enabled also shows the channel manager row. This row
            // never appears together with the nickname, room or push alarm rows.
            if (chatRoomDetail.enabled != true) {
                uiModels.add(
                    ChatAdminItem(
                        title = ChatPreview(R.string.chat_settings_channel_manager),
                        adminName = chatRoomDetail.starAdminName
                    )
                )
            }

            // The whole state is replaced, so calling load again rebuilds the list instead of
            // appending to it.
            _uiState.updateState(ChatSettingsUiState(uiModels))
        }
    }
}

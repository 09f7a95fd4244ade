package com.mimeza.fromm.fan.ui.chat.nickname

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.CheckNicknameUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateNicknameUseCase
import event.NavigateBackEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import state.NicknameInputState

/**
 * Nickname edit screen state. Mutable flows are internal so the extension functions in this
 * package can write them, while the UI gets read-only views.
 */
class ChatNicknameViewModel(
    internal val checkNicknameUseCase: CheckNicknameUseCase,
    internal val updateNicknameUseCase: UpdateNicknameUseCase,
) : BaseViewModel() {
    internal val textLengthState: MutableStateFlow<NicknameInputState> =
        MutableStateFlow(NicknameInputState.Initial)
    val textLengthFlow = textLengthState.asStateFlow()

    /**
     * No replay and no buffer, so emit waits for collectors and an event with none subscribed is
     * lost.
     */
    internal val eventChannel = MutableSharedFlow<NavigateBackEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    internal var currentNickname: String = ""

}

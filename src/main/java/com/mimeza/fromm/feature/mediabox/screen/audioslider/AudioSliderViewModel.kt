package com.mimeza.fromm.feature.mediabox.screen.audioslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.chat.usecases.ChatUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

/**
 * 미디어 박스의 음성 슬라이더 화면을 처리하는 페이지의 ViewModel.
 *
 * 화면 이동을 담당하는 NavController가 처리하는 이벤트 함수는 Compose 화면에서 처리하고,
 * ViewModel에선 [AudioSliderMessage] 처리를 담당하는 하나의 함수만 사용한다.
 *
 * @param useCase 채팅 방 관련 유즈케이스 모음.
 */
@HiltViewModel
class AudioSliderViewModel @Inject constructor(
    private val useCase: ChatUseCases,
) : BaseViewModel<MviAction>(initialState = AudioSliderState(
    nick = "",
    profileUrl = "",
    items = flowOf(),
    currentPlayingState = PlayingState.STOP,
    currentItem = null,
    showLoading = false, ),
    ) {

    /**
     * Every MviAction given here must be an AudioSliderMessage, or the cast throws.
     */
    override fun logAction(action: MviAction) {
        this.action(action as AudioSliderMessage)
    }

    /**
     * Any failure while handling an action is reported to the screen only as SideEffect.Error.
     */
    override suspend fun handleException(e: Throwable) {
        this.emitEffect(
            effect = SideEffect.Error,
        )
    }

    /**
     * 화면에서 발생한 이벤트를 받아 처리를 담당하는 함수.
     *
     * @param action 화면의 이벤트 정보.
     */
    fun action(
        action: AudioSliderMessage,
    ) {
        // This calls super, not this.logAction, because the override routes back into action and
        // would recurse.
        super.logAction(action = action)

        launchInViewModelScope {
            this@AudioSliderViewModel.runAction(
                action = action,
                process = this@AudioSliderViewModel,
            )
        }
    }
}

package com.mimeza.fromm.feature.fan.settings.screen.fontsize

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.models.apptheme.FontSize
import com.mimeza.fromm.domain.fan.usecases.apptheme.ChatFontSizeParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.ChatFontSizeUseCase
import kotlinx.coroutines.launch

class ChatFontSizeViewModel(
    val chatFontSizeUseCase: ChatFontSizeUseCase,
) : MviViewModel<ChatFontSizeState>(ChatFontSizeState(FontSize.NORMAL)) {

    override fun dispatch(action: MviAction) {
        // Any action that is not a ChatFontSizeAction fails this cast with ClassCastException.
        handleAction(action as ChatFontSizeAction)
    }

    /**
     * Errors produce no state change or event here.
     */
    override suspend fun handleError(throwable: Throwable) = Unit

    fun handleAction(action: ChatFontSizeAction) {
        super.dispatch(action)
        viewModelScope.launch(launchContext) {
            when (action) {
                is ChatFontSizeChanged -> {
                    chatFontSizeUseCase(ChatFontSizeParams(action.fontSize))
                    // The saved size reaches state only after the use case returns; if it throws,
                    // this setState is skipped.
                    setState(ChatFontSizeSaved(action.fontSize))
                }
                is OpenChatFontSizeSheet -> setState(ShowFontSizeSheet(action.fontSize))
                ChatFontSizeDismiss -> sendEvent(ChatFontSizeNavEvent)
            }
        }
    }
}

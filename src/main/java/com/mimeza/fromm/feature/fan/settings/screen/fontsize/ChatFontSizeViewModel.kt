/*
 * Turns chat font size actions into state and effects on the view model scope. A size change is
 * saved through the use case before state is reduced. Opening the sheet reduces state directly,
 * and dismissing sends a navigation effect.
 */
package com.mimeza.fromm.feature.fan.settings.screen.fontsize

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.domain.fan.usecases.apptheme.ChatFontSizeParams
import com.mimeza.fromm.domain.fan.usecases.apptheme.ChatFontSizeUseCase
import kotlinx.coroutines.launch

class ChatFontSizeViewModel(
    val chatFontSizeUseCase: ChatFontSizeUseCase,
) : MviViewModel<ChatFontSizeState, ChatFontSizeAction>(ChatFontSizeState(FontSize.NORMAL)) {

    /**
     * Ignores the throwable, so nothing here reports errors to the user.
     */
    override suspend fun onHandleException(e: Throwable) = Unit

    override fun handleAction(action: ChatFontSizeAction) {
        super.handleAction(action)
        // Each action runs in its own coroutine, so two quick changes may save concurrently and
        // finish in either order.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is ChatFontSizeChanged -> {
                    chatFontSizeUseCase(ChatFontSizeParams(action.fontSize))
                    // The saved size reaches state only after the use case returns; if it throws,
                    // this reduce is skipped.
                    reduce(ChatFontSizeSaved(action.fontSize))
                }
                is OpenChatFontSizeSheet -> reduce(ShowFontSizeSheet(action.fontSize))
                // Dismiss emits a one-off effect instead of changing state.
                ChatFontSizeDismiss -> sendEffect(ChatFontSizeNavEvent)
            }
        }
    }
}

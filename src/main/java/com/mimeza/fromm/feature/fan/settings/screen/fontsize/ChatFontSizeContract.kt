package com.mimeza.fromm.feature.fan.settings.screen.fontsize

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.apptheme.FontSize

/** The chat font size the screen shows as picked. */
data class ChatFontSizeState(val fontSize: FontSize) : MviState

sealed interface ChatFontSizeAction : MviAction

/** The fan picked a size: it is stored, then shown. */
data class ChatFontSizeChanged(val fontSize: FontSize) : ChatFontSizeAction

/** The screen opens with the size it was given. */
data class OpenChatFontSizeSheet(val fontSize: FontSize) : ChatFontSizeAction

data object ChatFontSizeDismiss : ChatFontSizeAction

data class ChatFontSizeSaved(val fontSize: FontSize) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ChatFontSizeState).copy(fontSize = fontSize)
}

data class ShowFontSizeSheet(val fontSize: FontSize) : Reducer {
    override fun reduce(state: MviState): MviState = (state as ChatFontSizeState).copy(fontSize = fontSize)
}

/** Leave the screen. */
data object ChatFontSizeNavEvent : MviEffect

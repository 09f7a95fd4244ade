/*
 * Returns a cold flow that, when collected, checks whether the current theme applies to the given
 * star's chat. It stores that flag and emits the current app theme.
 */
package com.mimeza.fromm.fan.manager

import com.microsoft.clarity.ii.o
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal fun AppThemeManager.updateChatThemeApplicable(starId: String) = flow {
    // With no current theme, an empty id is sent to the check.
    val strArtiThemeId = currentTheme?.id ?: ""
    val applicable = checkChatThemeApplicableUseCase(
        o(starId, strArtiThemeId)
    ).first()
    isChatThemeApplicable = applicable?.a == true
    emit(currentAppTheme())
}

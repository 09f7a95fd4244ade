/*
 * Shows or hides the emoticon onboarding bottom sheet, depending on the effect; show and hide
 * suspend while the sheet animates.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.material3.SheetState

private suspend fun handleEmoticonOnboarding(
    effect: ChatRoomEffect,
    sheetState: SheetState,
) {
    when (effect) {
        ShowEmoticonOnboarding -> sheetState.show()
        HideEmoticonOnboarding -> sheetState.hide()
    }
}

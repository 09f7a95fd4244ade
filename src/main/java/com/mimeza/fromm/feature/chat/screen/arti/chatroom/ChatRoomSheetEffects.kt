/*
 * Maps each ChatRoomViewEvent to showing or hiding one of three bottom sheets: recording, mention
 * onboarding and emoticon onboarding.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import androidx.compose.material3.SheetState

class ChatRoomSheetEffects(
    private val recordSheetController: BottomSheetController,
    private val mentionOnboardingSheetState: SheetState,
    private val emoticonOnboardingSheetState: SheetState,
) {
    /**
     * SheetState.show and hide suspend while the sheet animates, so a caller that handles events
     * in sequence waits for the current onboarding sheet to settle before the next event. The
     * recording sheet goes through BottomSheetController instead of a SheetState.
     */
    suspend operator fun invoke(event: ChatRoomViewEvent) {
        when (event) {
            is ChatRoomViewEvent.ShowRecordSheet -> recordSheetController.show()
            is ChatRoomViewEvent.HideRecordSheet -> recordSheetController.hide()
            is ChatRoomViewEvent.ShowMentionOnboarding -> mentionOnboardingSheetState.show()
            is ChatRoomViewEvent.HideMentionOnboarding -> mentionOnboardingSheetState.hide()
            is ChatRoomViewEvent.ShowEmoticonOnboarding -> emoticonOnboardingSheetState.show()
            is ChatRoomViewEvent.HideEmoticonOnboarding -> emoticonOnboardingSheetState.hide()
        }
    }
}

/*
 * Applies a ReplyAction2 to the onboarding sheet state. LoadSearchArtiSceneUseCase calls b(),
 * DismissOnboardingSheet calls e(), and any other value throws NoWhenBranchMatchedException.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.compose.material3.SheetState

class ReplyScreenOnboardingSheetLambda(
    private val onboardingSheetState: SheetState
) : suspend (ReplyAction2) -> Unit {
    override suspend fun invoke(action: ReplyAction2) {
        if (action == LoadSearchArtiSceneUseCase) {
            onboardingSheetState.b()
        } else {
            if (action != DismissOnboardingSheet) {
                throw NoWhenBranchMatchedException()
            }

            onboardingSheetState.e()
        }
    }
}

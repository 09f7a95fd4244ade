/*
 * Captures every argument BestFriendScreen needs, so the screen can be passed around as a
 * no-argument composable lambda.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import androidx.compose.runtime.Composable
import model.Friend

internal class BestFriendScreenWrapper(
    private val screenType: String,
    private val friend: Friend,
    private val onClickGoodbye: (Long) -> kotlin.Unit,
    private val onClickClose: () -> kotlin.Unit,
    private val onClickSettingAutoRenewal: (String) -> kotlin.Unit,
    private val onClickDeleteAutoRenewal: (Long) -> kotlin.Unit,
) : @Composable () -> Unit {
    /**
     * Arguments are passed by name, so the two auto-renewal callbacks being declared in a
     * different order in the constructor has no effect.
     */
    @Composable
    override fun invoke(): Unit = BestFriendScreen(
        screenType = screenType,
        friend = friend,
        onClickGoodbye = onClickGoodbye,
        onClickClose = onClickClose,
        onClickSettingAutoRenewal = onClickSettingAutoRenewal,
        onClickDeleteAutoRenewal = onClickDeleteAutoRenewal,
    )
}

/*
 * Calls BestFriendInfoScreen again with the viewModel, id, navigation and default this block was
 * built with. The Int it receives is ignored, and the stored changed value with bit 1 set goes
 * through m_2.d0 instead.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class BestFriendInfoRecomposeBlock(
    private val viewModel: BestFriendInfoViewModel,
    private val id: String,
    private val navigation: (BestFriendInfoEffect.Navigation) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        BestFriendInfoScreen(viewModel, id, navigation, composer, m_2.d0(changed or 1), default)
    }
}

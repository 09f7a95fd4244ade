/*
 * Collects the view model's effect flow and passes each item, through the adapter, to the
 * navigation callback held in block.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import com.mimeza.fromm.fan.ui.splash.EffectBlockAdapter
import kotlinx.coroutines.flow.N_2

internal class EditPhoneEffectBlock(
    private val viewModel: EditPhoneViewModel,
    private val block: NavigationEffectRef,
) {
    suspend fun run() {
        val flow: N_2 = viewModel.effect
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(DowngradeConfirm(EffectBlockAdapter(block, 5)))
    }
}

/*
 * Collects the view model's effect flow until it completes or the calling coroutine is cancelled,
 * passing effects through EffectCollector and EffectBlockAdapter to the navigation block.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import com.mimeza.fromm.fan.ui.splash.EffectBlockAdapter

internal class EditBirthdayEffectCollect(
    private val viewModel: EditBirthdayViewModel,
    private val block: suspend (EditBirthdayEffect.Navigation) -> Unit,
) {
    suspend fun run() {
        viewModel.effect.collect(
            EffectCollector(
                EffectBlockAdapter(
                    block,
                    1,
                )
            )
        )
    }
}

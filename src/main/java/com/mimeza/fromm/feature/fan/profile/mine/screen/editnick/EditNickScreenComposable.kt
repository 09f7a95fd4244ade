/*
 * Calls EditNickScreen again with the captured view model, nickname, navigation callback and both
 * masks, in the (Composer, Int) shape; the Int argument is ignored.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EditNickScreenComposable(
    private val viewModel: EditNickViewModel,
    private val nick: String,
    private val navigation: (EditNickEffect.Navigation) -> Unit,
    private val changed: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Only changed gets its lowest bit set and goes through updateChangedFlags; defaultBits is
        // passed on as captured.
        EditNickScreen(
            viewModel = viewModel,
            nick = nick,
            navigation = navigation,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultBits = defaultBits,
        )
    }
}

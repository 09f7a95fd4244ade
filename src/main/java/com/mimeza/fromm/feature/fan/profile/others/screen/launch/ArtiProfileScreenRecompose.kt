/*
 * Captures the arguments of one ArtiProfileScreen call so the runtime can repeat it, passing the
 * composer it receives and the captured flags with the lowest bit set, so 4 becomes 5.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that calls [ArtiProfileScreen] again with the captured arguments.
 */
class ArtiProfileScreenRecompose(
    private val viewModel: ArtiProfileViewModel,
    private val navigation: Function1<ArtiProfileNavigation, Unit>,
    private val id: String,
    private val fromChat: Boolean,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        ArtiProfileScreen(viewModel, navigation, id, fromChat, composer, updateChangedFlags(changed or 0x1))
    }
}

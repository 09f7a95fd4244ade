/*
 * Stores the arguments of an EditPhoneScreen call so the screen can be called again later with a
 * new composer. The same view model, initial phone values and navigation callback are reused each
 * time.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

class EditPhoneScreenContent(
    private val viewModel: EditPhoneViewModel,
    private val phone: String,
    private val phoneCountryCode: String,
    private val phoneCountryCodeNumber: String,
    private val navigation: (EditPhoneEffect.Navigation) -> Unit,
    private val changed: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        EditPhoneScreen(
            viewModel = viewModel,
            phone = phone,
            phoneCountryCode = phoneCountryCode,
            phoneCountryCodeNumber = phoneCountryCodeNumber,
            navigation = navigation,
            composer = composer,
            changed = m_2.d0(this.changed or 1),
            defaultBits = defaultBits,
        )
    }
}

/*
 * Shows the country-code picker as the body of an animated-visibility block. It reads the current
 * phone input from the shared state holder on each call and sends the user's close and submit
 * events back to the view model.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.T_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.feature.fan.profile.mine.view.PhoneCountryCodeView

class EditPhoneAnimatedContent(
    private val stateDelegate: T_2,
    private val viewModel: EditPhoneViewModel,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(visible: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (m_2.L()) {
            m_2.c0(
                "com.mimeza.fromm.feature.fan.profile.mine.screen.editphone.EditPhoneScreen.<anonymous> (EditPhoneScreen.kt:80)"
            )
        }

        // All three picker values are read from stateDelegate.value when this call runs, so the
        // picker gets whatever phoneInput the state holds at that moment. Closing sends
        // AppDimensions.a through EditPhoneDefaultAction, and choosing a country sends an
        // AppTypography action through EditPhoneSubmitHandler.
        PhoneCountryCodeView.CountryCodePicker(
            modifier = U_2.c,
            phone = stateDelegate.value.phoneInput.phone,
            countryCode = stateDelegate.value.phoneInput.countryCode,
            countryCodeNumber = stateDelegate.value.phoneInput.countryCodeNumber,
            onCloseClick = EditPhoneDefaultAction(viewModel),
            onSubmitClick = EditPhoneSubmitHandler(viewModel),
            composer = composer,
            changed = 582,
            defaultsChanged = 0,
        )

        if (m_2.L()) {
            m_2.b0()
        }
    }
}

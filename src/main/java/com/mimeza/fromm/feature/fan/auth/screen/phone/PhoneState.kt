package com.mimeza.fromm.feature.fan.auth.screen.phone

import androidx.compose.ui.text.input.TextFieldValue
import com.mimeza.fromm.core.architecture.mvi.MviState
import app.model.PhoneCountry

/**
 * UiState for PhoneScreen
 */
data class PhoneState(
    val phoneNumber: TextFieldValue,
    val selectedCountry: PhoneCountry,
    val isValidPhoneNumber: Boolean,
    val phoneCountries: List<PhoneCountry>,
    val isPhoneCountryPickerVisible: Boolean
) : MviState

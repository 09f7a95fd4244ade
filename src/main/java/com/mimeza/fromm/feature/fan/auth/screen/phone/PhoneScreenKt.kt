/*
 * Renders the phone-number entry step and turns raw text field edits into a new PhoneState.
 * PhoneScreen collects the view model's state, draws PhoneContent from it, and sends every UI
 * action to viewModel.action. For number or country changes, that action calls updatePhoneInput to
 * rebuild the field value, country and validity flag. One-shot effects from the view model go to
 * handleEffect, and the system back press is sent as the FinishActivity action.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.screen.phone.component.PhoneContent
import app.model.PhoneCountry
import phoneutil.formatPhoneNumber
import phoneutil.trimDashes
import textutil.filterDigits

@Composable
fun PhoneScreen(modifier: Modifier = Modifier, viewModel: PhoneViewModel = hiltViewModel(), handleEffect: (MviEffect) -> Unit) {

    val state by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key starts this collector once when the screen enters composition, so
    // recompositions do not restart it or drop effects.
    LaunchedEffect(Unit) {
        viewModel.effect.collect {
            handleEffect(it)
        }
    }

    // Back presses are intercepted and sent as an action, so the view model decides what finishing
    // means instead of the default back behaviour.
    BackHandler(
        onBack = {
            viewModel.action(FinishActivity)
        }
    )

    with(state) {
        PhoneContent(
            phoneInput = phoneNumber,
            selectedCountry = selectedCountry,
            isValid = isValidPhoneNumber,
            phoneCountries = phoneCountries,
            isPhoneCountryPickerVisible = isPhoneCountryPickerVisible,
            action = viewModel::action,
            modifier = modifier
        )
    }
}


/**
 * Prevent (limit) phone number input as per selected phone country.
 *
 * Korean numbers are formatted; numbers of other countries keep at most 20 digits.
 */
fun PhoneState.updatePhoneInput(phone: TextFieldValue, selectedCountry: PhoneCountry): PhoneState {

    // Both branches keep only digits and clamp the cursor to the new text length. For example,
    // pasting 25 digits in the global branch leaves 20, with the selection end capped at 20.
    val updatedPhone = if (selectedCountry.phoneCountryCode == "KR") {   // kr
        val value = phone.text.filterDigits().trimDashes().formatPhoneNumber()

        // when formatting changed the length, the cursor moves one step further
        val selection = when {
            // The raw input length is compared with the formatted length. If formatting made a
            // 4-character entry 5 long, a cursor at 4 moves to 5, still capped at the new length.
            phone.text.length == value.length ->
                TextRange(phone.selection.start, phone.selection.end.coerceAtMost(value.length))
            else ->
                TextRange(phone.selection.start + 1, (phone.selection.end + 1).coerceAtMost(value.length))
        }

        phone.copy(text = value, selection = selection)
    } else {    // global

        val value = phone.text.filterDigits().take(20)
        val selection = TextRange(phone.selection.start, phone.selection.end.coerceAtMost(value.length))

        phone.copy(text = value, selection = selection)
    }

    // Validity counts the text length after trimDashes. KR needs 10 or 11 characters, and other
    // countries need 5 to 20, so 4 digits is invalid and 20 is valid.
    val isValidPhoneNumber = when (selectedCountry.phoneCountryCode == "KR") {
        true -> updatedPhone.text.trimDashes().length in (10..11)
        else -> updatedPhone.text.trimDashes().length in (5..20)
    }

    return this.copy(
        phoneNumber = updatedPhone,
        selectedCountry = selectedCountry,
        isValidPhoneNumber = isValidPhoneNumber
    )
}

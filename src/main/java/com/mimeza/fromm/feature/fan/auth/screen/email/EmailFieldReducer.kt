/*
 * Turns a new text field value into an updated state for one of four auth screens, chosen by kind:
 * 0 is email, 1 password, 2 phone, and any other value verify-email. Each branch casts the
 * incoming state to its own screen type, so a kind that does not match the state throws
 * ClassCastException. Every branch returns a copy and leaves the given state unchanged.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email

import android.util.Patterns
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.auth.screen.phone.updatePhoneInput
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailState
import textutil.filterDigits
import app.text.TextFormats

/**
 * Text field reducer shared by several auth screens; [kind] selects which screen's state is updated.
 */
class EmailFieldReducer(
    val fieldValue: TextFieldValue,
    val kind: Int
) : Reducer {

    override fun reduce(state: MviState): MviState {
        return when (kind) {
            // The complete button is enabled only when the whole text matches the platform email
            // pattern, and every edit clears any email error.
            0 -> {
                val stateType = state as EmailState
                stateType.copy(
                    isCompleteButtonEnabled = Patterns.EMAIL_ADDRESS.matcher(fieldValue.text)
                        .matches(),
                    email = fieldValue,
                    errorType = EmailState.ErrorType.NONE
                )
            }
            1 -> {
                val stateType = state as PasswordState
                // The password is cut to 20 characters, and the selection end is clamped to the
                // shortened text. For example, 25 characters with the cursor at 25 give 20
                // characters and a selection end of 20.
                val limitedText = fieldValue.text.take(20)
                val limitedTextValue = fieldValue.copy(
                    text = limitedText,
                    selection = TextRange(
                        fieldValue.selection.start,
                        fieldValue.selection.end.coerceAtMost(limitedText.length)
                    )
                )
                // This check runs on the shortened text, so characters past 20 never count towards
                // validity.
                val hasValidChars =
                    TextFormats.alphanumericPattern.matches(limitedTextValue.text)
                // Submit needs both checks to pass: the text matches the alphanumeric pattern and
                // has at least 8 characters. Each result is also stored as its own flag.
                val hasValidLength = limitedTextValue.text.length >= 8
                val isSubmitEnabled = hasValidChars && hasValidLength
                stateType.copy(
                    password = limitedTextValue,
                    isSubmitEnabled = isSubmitEnabled,
                    isLengthValid = hasValidLength,
                    isCharsValid = hasValidChars
                )
            }
            // The phone branch delegates to updatePhoneInput and keeps the country that is
            // currently selected.
            2 -> {
                val stateType = state as PhoneState
                stateType.updatePhoneInput(
                    fieldValue,
                    stateType.selectedCountry
                )
            }
            else -> {
                val stateType = state as VerifyEmailState
                // filterDigits runs before take(6), so "12a3456" yields "123456", keeping 6
                // digits.
                val code = fieldValue.text.filterDigits().take(6)
                // The code keeps only digits, at most 6 of them.
                val newFieldValue = fieldValue.copy(
                    text = code,
                    selection = TextRange(
                        fieldValue.selection.start,
                        fieldValue.selection.end.coerceAtMost(fieldValue.text.length)
                    )
                )
                // A timer-expired error survives new input; any other error is cleared.
                if (stateType.errorType == VerifyEmailState.ErrorType.FINISH_TIMER) {
                    stateType.copy(email = newFieldValue)
                } else {
                    stateType.copy(
                        email = newFieldValue,
                        errorType = VerifyEmailState.ErrorType.NONE
                    )
                }
            }
        }
    }
}

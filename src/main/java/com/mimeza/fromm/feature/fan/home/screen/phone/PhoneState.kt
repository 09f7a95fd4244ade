/*
 * An immutable snapshot of the phone-edit screen. It holds the saved number and country next to
 * the edited ones, the dashed display text with its cursor, the country picker and an error flag,
 * plus a validity check on the edit.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import app.model.PhoneCountry
import com.mimeza.fromm.core.architecture.mvi.MviState

data class PhoneState(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String,
    val editedPhone: String,
    val editedPhoneCountryCode: String,
    val editedPhoneCountryCodeNumber: String,
    val formattedEditPhone: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
    val selectPhoneCountry: SelectPhoneCountry,
    val showErrorText: Boolean
) : MviState {

    /**
     * Returns true only when some edited field differs from the saved values and the edited
     * number's length fits: 10 to 13 characters for KR (until excludes 14), 5 to 20 elsewhere. For
     * example, an 11-digit KR edit that differs from the saved number passes, while an unchanged
     * number returns false whatever its length.
     */
    fun isEditedPhoneValid(): Boolean {
        if (phone != editedPhone ||
            phoneCountryCode != editedPhoneCountryCode ||
            phoneCountryCodeNumber != editedPhoneCountryCodeNumber) {
            if (editedPhoneCountryCode == "KR"){
                return editedPhone.length in 10 until 14
            }else{
                return editedPhone.length in 5..20
            }
        }
        return false
    }

    companion object {

        @JvmField
        val EMPTY = PhoneState(
            phone = "",
            phoneCountryCode = "",
            phoneCountryCodeNumber = "",
            editedPhone = "",
            editedPhoneCountryCode = PhoneCountry.KOREA.phoneCountryCode,
            editedPhoneCountryCodeNumber = PhoneCountry.KOREA.phoneCountryCodeNumber,
            formattedEditPhone = "",
            selectionStartAt = 0,
            selectionEndAt = 0,
            SelectPhoneCountry(
                false,
                PhoneCountry.KOREA,
                emptyList(),
                0
            ),
            false
        )
    }
}

package com.mimeza.fromm.fan.ui.phone.number

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The phone number screen's arguments (what Safe Args would generate): the country the number is
 * in, the number to start from, and where the screen was opened from ("from_home" or another).
 */
data class PhoneNumberFragmentArgs(
    val phoneCode: String = "",
    val phoneCountryCode: String = "",
    val phoneNumber: String = "",
    val from: String = "",
) : NavArgs {
    fun toBundle(): Bundle = bundleOf("phoneCode" to phoneCode, "phoneCountryCode" to phoneCountryCode, "phoneNumber" to phoneNumber, "from" to from)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneNumberFragmentArgs = PhoneNumberFragmentArgs(
            bundle.getString("phoneCode") ?: "",
            bundle.getString("phoneCountryCode") ?: "",
            bundle.getString("phoneNumber") ?: "",
            bundle.getString("from") ?: bundle.getString("from_activity") ?: "",
        )
    }
}

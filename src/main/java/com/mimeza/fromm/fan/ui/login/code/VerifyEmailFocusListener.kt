package com.mimeza.fromm.fan.ui.login.code

import com.mimeza.fromm.fan.databinding.VerifyEmailBinding
import viewutil.hideKeyboard
import viewutil.showKeyboard

/** Opens the soft keyboard while the code box has the focus and closes it when the focus leaves. */
data class VerifyEmailFocusListener(val binding: VerifyEmailBinding, val fragment: VerifyEmailFragment) : (Boolean) -> Unit {
    override fun invoke(isFocused: Boolean) {
        if (isFocused) binding.inputCode.showKeyboard() else binding.inputCode.hideKeyboard()
    }
}

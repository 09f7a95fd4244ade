package com.mimeza.fromm.fan.ui.login.email

import com.mimeza.fromm.fan.ui.login.password.LoginPasswordFragment
import com.mimeza.fromm.fan.ui.login.renew.RenewPasswordFragment

/**
 * The older sign-in screens' keyboard listener: tells the screen's view model whether the soft
 * keyboard is shown. [kind] names the screen: 0 the email, 1 the password, 2 the password renewal.
 */
class KeyboardVisibilityListener(private val fragment: Any, private val kind: Int) {
    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        when (kind) {
            0 -> (fragment as LoginEmailFragment).getViewModel().keyboardShowChange(isVisible)
            1 -> (fragment as LoginPasswordFragment).getViewModel().keyboardShowChange(isVisible)
            2 -> (fragment as RenewPasswordFragment).getViewModel().keyboardShowChange(isVisible)
        }
    }
}

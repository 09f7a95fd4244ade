package com.mimeza.fromm.fan.ui.login

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import signup.SignUpForm

/**
 * The older sign-in's activity-scoped view model ([LoginActivity]): the form its fragments fill in
 * and read back (sign-in or sign-up, email, verified code, password, agreed terms).
 */
class LoginViewModel : BaseViewModel() {
    var signUp = SignUpForm()
}

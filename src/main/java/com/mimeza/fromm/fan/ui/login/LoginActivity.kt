package com.mimeza.fromm.fan.ui.login

import android.os.Bundle
import androidx.activity.viewModels
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.R

/**
 * Host of the older sign-in and sign-up screens (fan/ui/login, graph login_graph): main, terms,
 * email, code, password, password renewal and welcome. The activity-scoped [LoginViewModel] holds
 * the form its fragments fill in step by step.
 */
class LoginActivity : BaseActivity() {
    @get:JvmName("loginViewModel") private val viewModel: LoginViewModel by viewModels()
    override fun getViewModel(): LoginViewModel = viewModel

    /** Tells the screens when the soft keyboard opens or closes. */
    val keyboardEventDispatcher by lazy { KeyboardEventDispatcher(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        keyboardEventDispatcher
    }

}

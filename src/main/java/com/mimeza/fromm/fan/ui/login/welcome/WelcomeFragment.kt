package com.mimeza.fromm.fan.ui.login.welcome

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.window.TrackedActivity
import com.mimeza.fromm.fan.ui.login.LoginActivity
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.fan.databinding.WelcomeBinding
import kotlin.jvm.internal.e_2

class WelcomeFragment :
    BaseFragment<WelcomeBinding>() {

    private val loginViewModel by activityViewModels<LoginViewModel>()

    override fun createBinding(): ViewBinding = WelcomeBinding.inflate(layoutInflater)

    override fun initView() = with(binding as WelcomeBinding) {

        (requireActivity() as? TrackedActivity)?.let {
            // Logged only when the host is a TrackedActivity; the event name depends on whether
            // this was the sign-in or sign-up flow.
            e_2.B(
                it,
                if (loginViewModel.loginState.isSignInFlow()) "signin_complete" else "signup_complete",
                "WelcomeFragment"
            )
        }

        // Does nothing if the fragment is hosted by an activity other than LoginActivity.
        btnEnter.setOnClickListener {
            (activity as? LoginActivity)?.finish()
        }
    }

    override fun initObserver() {
    }

    override fun initData() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

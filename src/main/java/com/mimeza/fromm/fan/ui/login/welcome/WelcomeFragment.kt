/*
 * Shows the screen that follows sign-in or sign-up, using the host activity's LoginViewModel to
 * tell which flow ran. On setup it logs a page-view event named for that flow, but only when the
 * host is a CommonUiActivity. It also wires the enter button to start the home activity with the
 * flow flag. It observes no state and loads no data.
 */
package com.mimeza.fromm.fan.ui.login.welcome

import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity as TrackedActivity
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.login.LoginActivity
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.fan.databinding.WelcomeBinding
import org.json.JSONObject

class WelcomeFragment :
    BaseFragment<WelcomeBinding>() {

    /**
     * Scoped to the host activity, so it is the same instance that the activity's other fragments
     * get.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    override fun inflateBinding(): WelcomeBinding = WelcomeBinding.inflate(layoutInflater)

    override fun setupViews() = with(binding) {

        (requireActivity() as? TrackedActivity)?.let {
            it.getViewModel().logEvent(
                EventAction.VIEW_PAGE.toEventName(if (loginViewModel.signUp.isSignInFlow()) "signin_complete" else "signup_complete"),
                JSONObject().put("screen_class", "WelcomeFragment")
            )
        }

        // Does nothing if the fragment is hosted by an activity other than LoginActivity. Opens the
        // home (as the sign-in's password step does) and finishes the sign-up.
        btnEnter.setOnClickListener {
            (activity as? LoginActivity)?.let { HomeActivity.start(it, null, loginViewModel.signUp.isSignInFlow()) }
        }
    }

    override fun observeState() {
    }

    override fun initData() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the login entry screen and turns each button tap into a navigation step. A tap calls the
 * screen's view model, which emits a LoginEvent on its shared flow. observeState collects that
 * flow, records the chosen path in the activity-scoped LoginViewModel, then navigates.
 * inflateBinding builds the binding by hand and checks each required child view first.
 */
package com.mimeza.fromm.fan.ui.login.main

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings

import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.BuildConfig
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.fan.ui.ticket.navigate

import event.SignInEvent
import event.SignUpEvent

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import com.mimeza.fromm.fan.databinding.FragmentLoginMainBinding

@AndroidEntryPoint
class LoginMainFragment : BaseViewBindingFragment<FragmentLoginMainBinding, LoginMainViewModel>() {
    /**
     * Scoped to this fragment, but built with the activity's default factory instead of the
     * fragment's own.
     */
    @get:JvmName("mainViewModel") private val viewModel: LoginMainViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    /**
     * Shared with the activity, so the sign-up state written here outlives this fragment.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    // Inflates the layout and fails if any required child view is missing.
    override fun inflateBinding(): FragmentLoginMainBinding {
        val view = layoutInflater.inflate(R.layout.login_main, null, false)
        // Tracks the view being looked up, so a failed check names that exact view in the error.
        var id = R.id.btn_signIn
        val btnSignIn = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_signIn)
        if (btnSignIn != null) {
            id = R.id.btn_signUp
            val btnSignUp = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_signUp)
            if (btnSignUp != null) {
                id = R.id.img_logo
                // The logo and both titles are only checked for presence; the binding keeps just
                // the two buttons.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_logo) != null) {
                    id = R.id.tv_title1
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title1) != null) {
                        id = R.id.tv_title2
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title2) != null) {
                            // The root must be a ConstraintLayout; any other root type fails here
                            // with a cast error.
                            return FragmentLoginMainBinding(view as ConstraintLayout, btnSignIn, btnSignUp)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        logScreenViewEvent("signup_signin", "LoginMainFragment")

        binding.btnSignIn.setOnClickListener { viewModel.signInButtonClicked() }
        binding.btnSignUp.setOnClickListener { viewModel.signUpButtonClicked() }

    }

    override fun onViewModelCreated() {}

    override fun observeState() {
        with(viewModel) {
            // Inside with(viewModel), super still means the base fragment class, so its
            // observation is set up first.
            super.observeState()

            // Collects only while the view lifecycle is at least STARTED and is cancelled with the
            // view, so events emitted outside that window are not seen.
            eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    when(it) {
                        is SignInEvent -> {
                            // Set before navigating, so the shared model already holds the chosen
                            // path when the next destination opens.
                            loginViewModel.signUp = loginViewModel.signUp.copy(isSignIn = true)

                            // Sign-in goes to the email step in every build type.
                            this@LoginMainFragment.navigate(
                                when(BuildConfig.BUILD_TYPE) {
                                    "staging" -> ActionOnlyNavDirections(R.id.action_to_email)
                                    else ->  {
                                        ActionOnlyNavDirections(R.id.action_to_email)
                                    }
                                }
                            )
                        }
                        is SignUpEvent -> {
                            loginViewModel.signUp = loginViewModel.signUp.copy(isSignIn = false)

                            // Sign-up opens the terms step, again in every build type.
                            this@LoginMainFragment.navigate(
                                when(BuildConfig.BUILD_TYPE) {
                                    "staging" -> ActionOnlyNavDirections(R.id.action_to_terms)
                                    else ->  ActionOnlyNavDirections(R.id.action_to_terms)
                                }
                            )
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}

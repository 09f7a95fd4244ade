/*
 * Runs the email-entry step of an auth flow. Text changes and the next, toolbar-back and
 * system-back presses go as events to a fragment-scoped EmailViewModel. Its state flow drives the
 * next button, the loading display and the error text. Its effect flow drives navigation and the
 * progress indicator, and forwards the email and finish events to the activity-scoped
 * AuthViewModel. The auth direction comes from AuthViewModel and sets the title, the error message
 * and the sign-up route event.
 */
package com.mimeza.fromm.feature.fan.auth.email

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.feature.fan.auth.AuthRoute
import com.mimeza.fromm.feature.fan.auth.AuthState
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import com.mimeza.fromm.feature.fan.auth.FinishEffect
import com.mimeza.fromm.feature.fan.auth.UpdateEmail
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentEmailBinding
import fragments.FragmentExtensions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.NavigationExtensions
import views.ViewExtensions

@AndroidEntryPoint
class EmailFragment : BaseFragment<FragmentEmailBinding>() {

    /**
     * Being scoped to the activity, this instance is shared with the other fragments in that
     * activity, so UpdateEmail and FinishEffect reach shared auth state.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private val emailViewModel: EmailViewModel by viewModels()
    private val backCallback = BackPressCallback(this, 0)

    override fun inflateBinding(): FragmentEmailBinding = FragmentEmailBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding) {
            // Re-attach the input box to the host's back press registry.
            emailInput.apply {
                // Removing from the registry held before reassigning keeps the box from being
                // registered twice when setupViews runs again.
                backPressRegistry?.removeCallback(this)
                backPressRegistry = FragmentExtensions.findHost(this@EmailFragment)?.backPressRegistry()
                backPressRegistry?.addCallback(this)
            }

            // Paired with the removal in onDestroyView.
            FragmentExtensions.findHost(this@EmailFragment)?.backPressRegistry()?.addCallback(backCallback)

            emailInput.setTextChangedListener { input -> emailViewModel.onEvent(EmailChanged(input)) }
            nextButton.setOnClickListener {
                emailViewModel.onEvent(NextClicked)
            }

            toolbar.setBackClickListener {
                emailViewModel.onEvent(BackClicked)
            }

            // SIGN_UP gets one title string and every other direction gets the other.
            titleText.text = when (authViewModel.state.value.directions) {
                AuthState.Directions.SIGN_UP -> getString(2132017855)
                else -> getString(2132017856)
            }
        }
    }

    override fun observeState() {
        emailViewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                with(binding) {
                    // A valid email that is still flagged as an error leaves the button disabled.
                    nextButton.isEnabled = state.isValid && !state.isError
                    if (state.isLoading) {
                        coil3.network.g_2.R(nextButton)
                    } else {
                        coil3.network.g_2.N(nextButton)
                    }

                    // The box and text are updated only on error, so after the error clears the
                    // old message stays but is hidden by the visibility call below.
                    if (state.isError) {
                        emailInput.setState(
                            DefaultInputBox.State.ERROR,
                            false
                        )

                        // The error message depends on the auth direction.
                        errorText.text = when (authViewModel.state.value.directions.ordinal) {
                            // The message is chosen by ordinal: the first direction and the second
                            // each get their own string, and the third gets empty text.
                            0 -> getString(2132017832)
                            1 -> getString(2132017834)
                            2 -> ""
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    ViewExtensions.setVisible(errorText, state.isError)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeEffect() {
        emailViewModel.effect
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    // Navigation effects move between destinations, EmailEntered and Finish go to
                    // the shared view model, and the progress effects toggle the host loading
                    // state.
                    NavigateBack -> findNavController().d()
                    NavigateNext -> NavigationExtensions.navigateSafely(this, ActionOnlyNavDirections(2131361874))
                    NavigateAlternative -> NavigationExtensions.navigateSafely(this, ActionOnlyNavDirections(2131361877))
                    is EmailEntered -> authViewModel.onEvent(UpdateEmail(effect.email))
                    Finish -> authViewModel.onEvent(FinishEffect)
                    HideProgress -> FragmentExtensions.setLoading(this, false)
                    ShowProgress -> FragmentExtensions.setLoading(this, true)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * System back goes through the same event as the toolbar back, so EmailViewModel alone decides
     * what back does.
     */
    override fun onBackPressed() {
        emailViewModel.onEvent(BackClicked)
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the sign-up route event is sent again each time the
        // screen returns to the started state.
        if (authViewModel.state.value.directions == AuthState.Directions.SIGN_UP) {
            authViewModel.onEvent(AuthRoute("signup_enter_email"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The direction is read once at creation, and later changes to the shared direction are
        // not passed down from here.
        emailViewModel.onEvent(SetDirections(authViewModel.state.value.directions))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentExtensions.findBackPressRegistry(this)?.removeCallback(backCallback)
    }
}

/*
 * Runs the password step of the auth flow. The screen's title, button text, guide and rule
 * indicators depend on whether the activity-scoped auth state says Login, SignUp or Reset. Taps,
 * typed input and back presses become events on a fragment-scoped PasswordViewModel. Its state
 * flow drives the button, error caption and rule icons, and its effect flow drives navigation,
 * loading, cookie storage and signals to the parent AuthViewModel. Both flows are collected only
 * while the view is at least STARTED, and back press registrations added in setupViews are removed
 * in onDestroyView.
 */
package com.mimeza.fromm.feature.fan.auth.password

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import anim.ShapeAnimate
import base.BaseFragment
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.feature.fan.auth.AlternateStepStarted
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.auth.AuthState.Directions
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import com.mimeza.fromm.feature.fan.auth.BackPressCallback
import com.mimeza.fromm.feature.fan.auth.LogScreen
import com.mimeza.fromm.feature.fan.auth.PasswordStepDone
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentPasswordBinding
import extensions.findBackPressDispatcher
import extensions.findBackPressDispatcherOwner
import extensions.showLoading
import home.HomeLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nav.navigateSafe
import network.CloudFrontCookieStore

@AndroidEntryPoint
class PasswordFragment :
    BaseFragment<FragmentPasswordBinding>() {

    /**
     * Scoped to the host activity, so the directions read here match what earlier steps set, and
     * events such as PasswordStepDone reach the parent flow.
     */
    private val authViewModel by activityViewModels<AuthViewModel>()

    /**
     * Owned by this fragment, so the password input state lives and dies with this step rather
     * than being shared with other auth screens.
     */
    private val passwordViewModel by viewModels<PasswordViewModel>(
        ownerProducer = { this },
    )

    /**
     * Injected by Hilt and used only when the NavigateHome effect arrives.
     */
    @Inject
    lateinit var homeFeature: HomeLauncher

    override fun inflateBinding() = FragmentPasswordBinding.inflate(layoutInflater)

    override fun setupViews() {
        val nextButton = binding.button
        val resetLabel = binding.ruleGroup
        val nickNameLabel = binding.linkText
        val titleLabel = binding.titleText
        val passwordInputBox = binding.passwordInput
        // Moves the input box over to the host's current back press dispatcher
        val dispatcher = findBackPressDispatcherOwner()?.backPressDispatcher
        // Removing the box from whatever dispatcher it held first keeps it from being registered
        // twice when the view is set up again.
        passwordInputBox.backPressDispatcher?.remove(passwordInputBox)
        passwordInputBox.backPressDispatcher = dispatcher
        dispatcher?.add(passwordInputBox)
        // Routes system back to the same BackEvent the toolbar sends; onDestroyView removes it
        // again.
        findBackPressDispatcherOwner()?.backPressDispatcher?.add(backCallback)

        // The view model gets every change together with its confirm and force flags; focus moves
        // to the next button only on a confirmed entry.
        binding.passwordInput.setOnInputListener { _, password, isConfirmed, force ->
            passwordViewModel.onPasswordInput(password, isConfirmed, force)
            if (isConfirmed) binding.button.requestFocus()
        }
        nextButton.setOnClickListener {
            passwordViewModel.handleEvent(NextEvent)
        }
        binding.toolbar.setBackClickListener {
            passwordViewModel.handleEvent(BackEvent)
        }
        binding.linkText.setOnClickListener {
            passwordViewModel.handleEvent(DisplayModeEvent)
        }
        // Directions are read once through value and not collected, so a later change does not
        // re-lay out this screen.
        val flow = authViewModel.state
        when (flow.value.directions) {
            // Login shows the link text and hides the rule group, while SignUp and Reset do the
            // opposite.
            Directions.Login -> {
                titleLabel.text = getString(2132017858)
                nextButton.text = getString(2132017347)
                ShapeAnimate.setVisible(nickNameLabel, true)
                resetLabel.visibility = View.GONE
                passwordInputBox.setGuide(
                    message = getString(2132017846),
                    trigger = getString(2132017845)
                )
            }

            Directions.SignUp -> {
                titleLabel.text = getString(2132017858)
                nextButton.text = getString(2132017348)
                nickNameLabel.visibility = View.GONE
                ShapeAnimate.setVisible(resetLabel, true)
                passwordInputBox.setGuide(
                    message = getString(2132017853),
                    trigger = getString(2132017852)
                )
            }

            // Reset sets no button text, so the button keeps the text it was inflated with.
            Directions.Reset -> {
                titleLabel.text = getString(2132017859)
                nickNameLabel.visibility = View.GONE
                ShapeAnimate.setVisible(resetLabel, true)
                passwordInputBox.setGuide(
                    message = getString(2132017851),
                    trigger = getString(2132017850)
                )
            }
        }
    }

    override fun observeEffect() {
        passwordViewModel
            .effect
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is NavigateHome -> {
                        // The notification bundle and deeplink from the intent that started the
                        // auth activity are handed to the home launch, and then the auth activity
                        // is finished.
                        val authActivity = activity as AuthActivity
                        val notification = authActivity.intent.getBundleExtra("notification")
                        val deeplink = authActivity.intent.getStringExtra("deeplink")
                        homeFeature.launch(authActivity, notification, deeplink)
                        requireActivity().finish()
                    }

                    NavigateNext -> navigateSafe(ActionOnlyNavDirections(2131361875))

                    NavigateAlternate -> {
                        // The parent is told the alternate step started before the navigation
                        // runs, so its state is updated when the next destination reads it.
                        authViewModel.onEvent(AlternateStepStarted)
                        navigateSafe(ActionOnlyNavDirections(2131361877))
                    }

                    NavigateUp -> findNavController().navigateUp()

                    HideLoading -> showLoading(false)

                    ShowLoading -> showLoading(true)

                    NotifyParent -> authViewModel.onEvent(PasswordStepDone)

                    is SaveCloudFrontCookie -> {
                        val cookie = it.cookie
                        val policy = cookie.policy
                        val signature = cookie.signature
                        val publicKey = cookie.publicKey
                        // The three parts are joined into one header. For example, policy p,
                        // signature s and key k give
                        // CloudFront-Policy=p;CloudFront-Signature=s;CloudFront-Key-Pair-Id=k. The
                        // store is a shared object, so these values outlive this fragment.
                        CloudFrontCookieStore.header =
                            "CloudFront-Policy=$policy;CloudFront-Signature=$signature;CloudFront-Key-Pair-Id=$publicKey"
                        CloudFrontCookieStore.policy = policy
                        CloudFrontCookieStore.signature = signature
                        CloudFrontCookieStore.publicKey = publicKey
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        passwordViewModel
            .state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                with(binding) {
                    val passwordCaption = errorText
                    val nextButton = button
                    val confirmButton = ruleIcon1
                    val secondButton = ruleIcon2
                    val confirmView = ruleText1
                    val secondView = ruleText2
                    // The button is enabled only when the input is valid and no error is shown.
                    // Valid input with isError true still leaves it disabled.
                    nextButton.isEnabled = state.isValid && !state.isError
                    if (state.isLoading) {
                        coil3.network.g_2.R(nextButton)
                    } else {
                        coil3.network.g_2.N(nextButton)
                    }
                    // The error state is only ever set here, never reset when isError turns false;
                    // resetting is left to the input box itself.
                    if (state.isError) {
                        passwordInput.setState(DefaultInputBox.State.ERROR, false)
                    }
                    // The caption is visible exactly when isError is true, whatever the direction.
                    ShapeAnimate.setVisible(passwordCaption, state.isError)
                    // Directions are read again on each emission, so every state update follows
                    // the current auth mode.
                    val mode = authViewModel.state.value.directions
                    when (mode) {
                        Directions.Login -> {
                            // In Login the caption text is replaced only on error, and the rule
                            // icons are left untouched.
                            if (state.isError) {
                                passwordCaption.text =
                                    getString(2132017844)
                            }
                        }

                        else -> {
                            // Each rule is shown on its own. For example, firstRuleMet true and
                            // secondRuleMet false select the first icon with a green label and
                            // leave the second unselected with a gray label.
                            val green = ContextCompat.getColor(requireContext(), 2131099809)
                            val gray = ContextCompat.getColor(requireContext(), 2131100525)
                            confirmButton.isSelected = state.firstRuleMet
                            secondButton.isSelected = state.secondRuleMet
                            confirmView.setTextColor((if (state.firstRuleMet) green else gray))
                            secondView.setTextColor((if (state.secondRuleMet) green else gray))
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun initData() {
        // Sends InitEvent so the view model can prepare its first state and effects.
        passwordViewModel.handleEvent(InitEvent)
    }

    override fun onDestroyView() {
        val passwordInputBox = binding.passwordInput
        // Runs before super.onDestroyView, while the binding can still be reached to get the input
        // box.
        passwordInputBox.backPressDispatcher?.remove(passwordInputBox)
        super.onDestroyView()
        findBackPressDispatcher()?.remove(backCallback)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs the SignUp or Reset screen again;
        // Login logs nothing.
        when (authViewModel.state.value.directions) {

            Directions.Login -> {}
            Directions.SignUp -> authViewModel.onEvent(LogScreen("signup_enter_password"))
            Directions.Reset -> authViewModel.onEvent(LogScreen("enter_reset_password"))
        }
    }

    /**
     * Created when the fragment is constructed, so the same instance that setupViews adds is the
     * one onDestroyView removes.
     */
    private val backCallback = BackPressCallback {
        passwordViewModel.handleEvent(BackEvent)
    }
}

/*
 * Runs the password step of the login screen, shared by sign-in and sign-up, which are told apart
 * by the activity-scoped form's isSignInFlow. Typed text goes to
 * LoginPasswordViewModel.textChange, and its validation state then enables the OK button and, in
 * sign-up, colours the two rule indicators. On OK the typed password is written into
 * LoginViewModel.signUp, and signIn or signUp is called on the password view model. Routing,
 * loading and keyboard flows from that view model drive navigation, the loading indicator and the
 * OK button's visibility. Keyboard dispatcher registrations made in initView are removed again in
 * onDestroyView.
 */
package com.mimeza.fromm.fan.ui.login.password

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.fan.ui.login.findEventDispatcher
import com.mimeza.fromm.fan.ui.ticket.navigate
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.login.LoginActivity
import com.mimeza.fromm.fan.ui.login.KeyboardEventDispatcher
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.fan.ui.login.email.KeyboardVisibilityListener
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.LoginPasswordBinding
import loginevent.RoutingState
import loginstate.KeyboardState
import loginstate.ValidationState
import uiutils.setLoading
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class LoginPasswordFragment : BaseViewBindingFragment<LoginPasswordBinding, LoginPasswordViewModel>() {

    /**
     * The instance is stored in this fragment's ViewModelStore but built by the hosting activity's
     * default factory, so it lives only as long as this fragment.
     */
    private val passwordViewModelLazy by viewModels<LoginPasswordViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel(): LoginPasswordViewModel = passwordViewModelLazy

    /**
     * Scoped to the activity, so the signUp form here is the same object other login fragments
     * see; the email used for sign-in is read from it, not entered on this screen.
     */
    private val loginViewModelLazy by activityViewModels<LoginViewModel>()
    fun getLoginViewModel(): LoginViewModel = loginViewModelLazy

    // Listener variant 1 of the shared keyboard listener, bound to this fragment
    private val keyboardVisibilityListener = KeyboardVisibilityListener(this, 1)

    /**
     * Inflates without a parent and checks each required child in a fixed order. id always holds
     * the view currently looked up, so on failure the exception names the first missing one. For
     * example, if img_check2 is absent, every earlier lookup succeeds, id ends as R.id.img_check2
     * and that name is thrown.
     */
    override fun inflateBinding(): LoginPasswordBinding {
        val view = layoutInflater.inflate(R.layout.login_password, null, false)
        // Every required child view must exist, otherwise the missing id is reported
        var id = R.id.action_bar
        val actionBar = ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
        if (actionBar != null) {
            id = R.id.btn_ok
            val btnOk = ViewBindings.findChildViewById<DefaultButton>(view, R.id.btn_ok)
            if (btnOk != null) {
                id = R.id.group_regex
                val groupRegex = ViewBindings.findChildViewById<Group>(view, R.id.group_regex)
                if (groupRegex != null) {
                    id = R.id.guide_end
                    // guide_end, guide_start and tv_title are only checked for presence; they are
                    // not passed into the binding.
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guide_end) != null) {
                        id = R.id.guide_start
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guide_start) != null) {
                            id = R.id.img_check1
                            val imgCheck1 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_check1)
                            if (imgCheck1 != null) {
                                id = R.id.img_check2
                                val imgCheck2 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_check2)
                                if (imgCheck2 != null) {
                                    id = R.id.input_password
                                    val inputPassword =
                                        ViewBindings.findChildViewById<DefaultInputBox>(view, R.id.input_password)
                                    if (inputPassword != null) {
                                        id = R.id.tv_error
                                        val tvError = ViewBindings.findChildViewById<TextView>(view, R.id.tv_error)
                                        if (tvError != null) {
                                            id = R.id.tv_regex1
                                            val tvRegex1 =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_regex1)
                                            if (tvRegex1 != null) {
                                                id = R.id.tv_regex2
                                                val tvRegex2 =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_regex2)
                                                if (tvRegex2 != null) {
                                                    id = R.id.tv_renew
                                                    val tvRenew =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_renew)
                                                    if (tvRenew != null) {
                                                        id = R.id.tv_title
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                                            != null) {
                                                            return LoginPasswordBinding(
                                                                view as ConstraintLayout, actionBar, btnOk,
                                                                groupRegex, imgCheck1, imgCheck2, inputPassword,
                                                                tvError, tvRegex1, tvRegex2, tvRenew
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form for a readable
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {}

    override fun initView() {
        val binding = binding

        // The screen-view name depends on the flow: "signin_password" when isSignInFlow is true,
        // "signup_password" otherwise.
        logScreenViewEvent(when(getLoginViewModel().signUp.isSignInFlow()) {
            true -> "signin_password"
            false -> "signup_password"
        }, "LoginPasswordFragment")

        // Keyboard Event
        val keyboardHelper = findEventDispatcher()
        // If the input already has a KeyboardEventDispatcher as its listener, it is unregistered
        // first, so the box is not registered with two dispatchers. When findEventDispatcher
        // returns null, the listener becomes null and nothing is registered.
        binding.inputPassword.apply {
            (listener as? KeyboardEventDispatcher)?.unregister(this)
            listener = keyboardHelper
            keyboardHelper?.register(this)
        }
        // Looked up again rather than reusing keyboardHelper; with no dispatcher the visibility
        // listener is simply not registered.
        findEventDispatcher()?.register(keyboardVisibilityListener)

        // InputBox Content Change Event
        binding.inputPassword.addTextWatcher { text, _, _, _ ->
            getViewModel().textChange(text.toString())
        }

        // Submit Button
        binding.btnOk.setOnClickListener { onSubmitClick(binding) }

        // Back Button
        binding.actionBar.setBackClickListener {

            // The back event name follows the same sign-in/sign-up choice as the screen-view name,
            // and it is logged before navigating up.
            getViewModel().logEvent(when(getLoginViewModel().signUp.isSignInFlow()) {
                true -> "btn_signin_password_back"
                false -> "btn_signup_password_back"
            }, null)

            navigateUp()
        }

        // Renew Password Request Button
        with(binding.tvRenew) {
            // The renew link shows only in sign-in, and the regex group only in sign-up, so
            // exactly one of the two is visible.
            setVisible(getLoginViewModel().signUp.isSignInFlow())
            setOnClickListener { onRenewClick() }
        }

        // RegexGroup Visibility
        with(binding.groupRegex) {
            setVisible(!getLoginViewModel().signUp.isSignInFlow())
        }
    }

    /**
     * Every flow is collected in the view's lifecycleScope through flowWithLifecycle. Collection
     * pauses when the view lifecycle drops below its active state and stops when the view is
     * destroyed.
     */
    override fun observeState() {
        val passwordViewModel = getViewModel()
        super.observeState()

        passwordViewModel.renewButtonEventsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                when(it) {
                    // SignInOut goes to the welcome destination and Terms to verify. Home starts
                    // HomeActivity with the current sign-in flag.
                    RoutingState.SignInOut -> navigate(ActionOnlyNavDirections(R.id.action_to_welcome))

                    RoutingState.Home -> HomeActivity.start(
                        activity as LoginActivity,
                        null,
                        getLoginViewModel().signUp.isSignInFlow()
                    )

                    RoutingState.Terms -> navigate(ActionOnlyNavDirections(R.id.action_to_verify))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted value is passed straight to setLoading for this fragment.
        passwordViewModel.loadingFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { setLoading(this, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        passwordViewModel.keyboardStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The OK button is shown only while the keyboard is up and hidden as soon as it
                // closes.
                when(it) {
                    is KeyboardState.Shown -> { binding.btnOk.setVisible(true) }
                    is KeyboardState.Hidden -> { binding.btnOk.setVisible(false) }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        passwordViewModel.validationStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Unknown and any unlisted states leave the UI unchanged. The Error branch does
                // not touch btnOk.isEnabled or the indicators.
                when (it) {
                    // Unknown State
                    ValidationState.Unknown -> { }
                    // Error State
                    is ValidationState.Error -> {
                        val binding = binding
                        binding.inputPassword.showError()
                        // The error's message is resolved against the current context before it is
                        // shown in tvError.
                        val message = it.error.resolve(requireContext())
                        binding.tvError.text = message
                        binding.tvError.setVisible(true)
                    }
                    // Regex
                    is ValidationState.Regex -> {
                        // Both rules must pass: hasNumber=true with hasSpecial=false leaves OK
                        // disabled, selects the first indicator and colours it key_primary, while
                        // the second stays text_02.
                        binding.btnOk.isEnabled = it.hasNumber && it.hasSpecial
                        updateRegexIndicators(it.hasNumber, it.hasSpecial)
                    }
                    // Empty String State
                    ValidationState.Empty -> {
                        // Empty text always disables OK and resets both indicators to their unmet
                        // look.
                        binding.btnOk.isEnabled = false
                        updateRegexIndicators(false, false)
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        passwordViewModel.navigationEventsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                when (it) {
                    is RoutingState -> {}

                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The input box is unregistered before super.onDestroyView and the visibility listener after
     * it; together they undo both registrations made in initView.
     */
    override fun onDestroyView() {
        findEventDispatcher()?.unregister(binding.inputPassword)
        super.onDestroyView()
        findEventDispatcher()?.unregister(keyboardVisibilityListener)
    }

    private fun onRenewClick() {
        getViewModel().renewButtonClicked()
    }

    private fun onSubmitClick(binding: LoginPasswordBinding) {
        // The OK event name is "btn_signin_password_ok" or "btn_signup_password_ok", chosen by the
        // same flow check.
        getViewModel().logEvent(when(getLoginViewModel().signUp.isSignInFlow()) {
            true -> "btn_signin_password_ok"
            false -> "btn_signup_password_ok"
        }, null)

        val loginViewModel = getLoginViewModel()
        // signUp is replaced with a copy holding the box's text at click time, so other fragments
        // sharing LoginViewModel see the new password.
        loginViewModel.signUp = loginViewModel.signUp.copy(password = binding.inputPassword.inputText)

        val passwordViewModel = getViewModel()
        // Read after the assignment, so loginForm already carries the password just entered.
        val loginForm = getLoginViewModel().signUp

        // Any state other than Unknown sends the request, including Empty and Error; only Unknown
        // suppresses it.
        if(passwordViewModel.validationStateFlow.value != ValidationState.Unknown) {
            if(loginForm.isSignInFlow()) {
                val email = loginForm.email
                val password = loginForm.password
                passwordViewModel.signIn(email, password)
            } else {
                passwordViewModel.signUp(loginForm)
            }
        }
    }

    /**
     * In sign-in this only hides tvError and leaves the indicators untouched. In sign-up, has1
     * drives imgCheck1/tvRegex1 and has2 drives imgCheck2/tvRegex2: true selects the image and
     * uses key_primary, false deselects it and uses text_02.
     */
    private fun updateRegexIndicators(has1: Boolean, has2: Boolean) {
        if(getLoginViewModel().signUp.isSignInFlow()) {
            binding.tvError.setVisible(false)
        } else {
            with(binding) {
                imgCheck1.isSelected = has1
                tvRegex1.setTextColor(
                    ContextCompat.getColor(requireContext(), if (has1) R.color.key_primary else R.color.text_02)
                )
                imgCheck2.isSelected = has2
                tvRegex2.setTextColor(
                    ContextCompat.getColor(requireContext(), if (has2) R.color.key_primary else R.color.text_02)
                )
            }
        }
    }
}

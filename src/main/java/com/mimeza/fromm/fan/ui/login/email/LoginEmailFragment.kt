/*
 * Runs the email step of a login flow that serves both sign-in and sign-up. The activity-scoped
 * LoginViewModel holds the shared signUp record, and its isSignInFlow() picks the screen title and
 * the analytics names. Text edits and OK clicks go to the fragment-scoped LoginEmailViewModel,
 * which answers through four flows collected in observeState to navigate, move the keyboard, show
 * errors and store an email and codeId. The dispatcher listener is registered in initView and
 * unregistered in onDestroyView, so the two calls stay paired for each view.
 */
package com.mimeza.fromm.fan.ui.login.email

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.ui.login.findEventDispatcher
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.LoginEmailBinding
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import event.EmailEvent
import event.LoginEmailEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import message.UiMessage
import state.InputError
import state.FocusState
import viewutil.hideKeyboard
import viewutil.showKeyboard

class LoginEmailFragment : BaseViewBindingFragment<LoginEmailBinding, LoginEmailViewModel>() {
    /**
     * Scoped to this fragment as ViewModelStore owner but built with the activity's default
     * factory.
     */
    private val emailViewModel by viewModels<LoginEmailViewModel>({this}, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = emailViewModel
    /**
     * Shared by every fragment of the activity, so signUp edits made here are still there after
     * navigating to the password or verify screen.
     */
    val loginViewModel by activityViewModels<LoginViewModel>()

    override fun inflateBinding(): LoginEmailBinding {
        return LoginEmailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {
            logScreenViewEvent(if (loginViewModel.signUp.isSignInFlow()) "signin_id" else "signup_id", "LoginEmailFragment")

            inputEmail.listener = findEventDispatcher()
            findEventDispatcher()?.register(dispatcherListener)
            inputEmail.addTextWatcher { cs, _, _, _ ->
                emailViewModel.textChange(cs.toString())
            }

            btnOk.setOnClickListener {
                emailViewModel.logEvent(if(loginViewModel.signUp.isSignInFlow()) "btn_signin_email_ok" else "btn_signup_email_ok", null)
                val email = inputEmail.inputText
                // signUp is replaced with a copy, not mutated, and this happens before
                // okButtonClicked so the shared record already holds the typed email.
                loginViewModel.signUp = loginViewModel.signUp.copy(email = email)
                emailViewModel.okButtonClicked(email, loginViewModel.signUp.isSignInFlow())
            }
            actionBar.setBackClickListener {
                emailViewModel.logEvent(if(loginViewModel.signUp.isSignInFlow()) "btn_signin_email_back" else "btn_signup_email_back", null)
                findNavController().popBackStack()
            }
            tvTitle.text = getString(if(loginViewModel.signUp.isSignInFlow()) R.string.login_title_email2 else R.string.login_title_email1)
        }
    }

    override fun initListener() {
    }

    override fun observeState() {
        super.observeState()
        // flowWithLifecycle pauses collection while the view is below STARTED, and launchIn on the
        // view's lifecycleScope cancels it when the view is destroyed.
        emailViewModel.signInEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                LoginEmailEvent.NavigateToPasswordFragment -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_password))
                }
                is LoginEmailEvent.NavigateToEmailVerifyFragment -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_verify))
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        emailViewModel.focusFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                FocusState.Focused -> {
                    binding.btnOk.showKeyboard()
                }
                FocusState.Unfocused -> {
                    binding.btnOk.hideKeyboard()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        emailViewModel.messageFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                InputError.None -> {}
                InputError.Clear -> {
                    binding.tvError.setVisible(false)
                }
                is InputError.Message -> {
                    // A Raw message shows no text, yet the OK button is still disabled below.
                    when (val message = it.message) {
                        is UiMessage.Resource -> {
                            binding.inputEmail.showError()
                            binding.tvError.text = getString(message.resId)
                            binding.tvError.setVisible(true)
                        }
                        is UiMessage.Raw -> {}
                    }
                    // Any Message state disables OK until a later Error state sets it again.
                    binding.btnOk.isEnabled = false
                }
                is InputError.Error -> {
                    // Error hides the old text; whether OK is enabled comes from the flag it
                    // carries.
                    binding.tvError.setVisible(false)
                    binding.btnOk.isEnabled = it.enabled
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        emailViewModel.navigationEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                is EmailEvent.EmailEventChanged -> {
                    loginViewModel.signUp = loginViewModel.signUp.copy(email = it.email)
                    // The second copy starts from the result of the first, so both the email and
                    // the codeId are kept.
                    loginViewModel.signUp = loginViewModel.signUp.copy(codeId = it.codeId)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // findEventDispatcher may return null, in which case this and the register call both do
        // nothing.
        findEventDispatcher()?.unregister(dispatcherListener)
    }

    // Registered with the event dispatcher while the view exists
    private val dispatcherListener = KeyboardVisibilityListener(this, 0)
}

package com.mimeza.fromm.fan.ui.login.email

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.LoginEmailBinding
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import event.EmailEvent
import event.LoginEmailEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import message.UiMessage
import state.InputError
import state.InputState
import viewutil.hideKeyboard
import viewutil.showKeyboard

class LoginEmailFragment : BaseViewBindingFragment<LoginEmailBinding, LoginEmailViewModel>() {
    private val emailViewModel by viewModels<LoginEmailViewModel>({this})
    override fun getViewModel() = emailViewModel
    /**
     * Shared with the other login screens of the activity; the fragment-scoped view model above
     * lives only as long as this fragment.
     */
    val loginViewModel by activityViewModels<LoginViewModel>()

    override fun inflateBinding(): LoginEmailBinding {
        return LoginEmailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        loginBinding.apply {
            // The screen name depends on whether this is the sign-in or sign-up flow.
            setScreenFirebaseAnalytics(if (loginViewModel.loginInfo.isSignInFlow()) "signin_id" else "signup_id", "LoginEmailFragment")

            inputEmail.eventDispatcher = findEventDispatcher()
            // Balanced by removeListener in onDestroyView, so registration follows the view's
            // lifetime rather than the fragment's.
            findEventDispatcher()?.addListener(dispatcherListener)
            inputEmail.addTextWatcher { cs, _, _, _ ->
                emailViewModel.textChange(cs.toString())
            }

            btnOk.setOnClickListener {
                Firebase.analytics.logEvent(if(loginViewModel.loginInfo.isSignInFlow()) "btn_signin_email_ok" else "btn_signup_email_ok", null)
                val email = inputEmail.getInputText()
                // Saved to the activity-scoped state before the click is forwarded, so the screen
                // reached by the resulting navigation event can read this email.
                loginViewModel.loginInfo = loginViewModel.loginInfo.copy(email = email)
                emailViewModel.okButtonClicked(email, loginViewModel.loginInfo.isSignInFlow())
            }
            actionBar.setBackClickListener {
                Firebase.analytics.logEvent(if(loginViewModel.loginInfo.isSignInFlow()) "btn_signin_email_back" else "btn_signup_email_back", null)
                findNavController().popBackStack()
            }
            tvTitle.text = getString(if(loginViewModel.loginInfo.isSignInFlow()) R.string.login_title_email2 else R.string.login_title_email1)
        }
    }

    override fun initListener() {
    }

    override fun observeState() {
        super.observeState()
        // flowWithLifecycle pauses collection below STARTED, and the view lifecycle scope cancels
        // it when the view is destroyed, so navigation only runs while the view is visible.
        emailViewModel.signInEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                LoginEmailEvent.NavigateToPasswordFragment -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_password))
                }
                is LoginEmailEvent.NavigateToEmailVerifyFragment -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_verify))
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        emailViewModel.focusFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                InputState.Focus -> {
                    loginBinding.btnOk.showKeyboard()
                }
                InputState.Focus2 -> {
                    loginBinding.btnOk.hideKeyboard()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        emailViewModel.messageFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                InputError.None -> {}
                InputError.Clear -> {
                    loginBinding.tvError.setVisible(false)
                }
                is InputError.Message -> {
                    when (val message = it.message) {
                        is UiMessage.Resource -> {
                            loginBinding.inputEmail.showError()
                            loginBinding.tvError.text = getString(message.resId)
                            loginBinding.tvError.setVisible(true)
                        }
                        is UiMessage.Raw -> {}
                    }
                    // Any message disables OK, even a Raw one that shows no text.
                    loginBinding.btnOk.isEnabled = false
                }
                is InputError.Error -> {
                    loginBinding.tvError.setVisible(false)
                    // Hides the previous message; the event decides whether OK is usable.
                    loginBinding.btnOk.isEnabled = it.enabled
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        emailViewModel.navigationEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                is EmailEvent.EmailEventChanged -> {
                    // Keeps the email and codeId from the view model in the shared login state for
                    // later screens.
                    loginViewModel.loginInfo = loginViewModel.loginInfo.copy(email = it.email)
                    loginViewModel.loginInfo = loginViewModel.loginInfo.copy(codeId = it.codeId)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        findEventDispatcher()?.removeListener(dispatcherListener)
    }

    // Registered with the event dispatcher while the view exists
    private val dispatcherListener = LoginEmailListener(this, 0)
}

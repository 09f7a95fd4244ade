/*
 * Screen for setting a new password: each edit is sent to the view model, whose password state
 * enables the OK button and drives two rule indicators, while error and message flows show an
 * error label or a toast. Pressing OK writes the password into the activity-scoped sign-up data
 * and passes that to the view model, and a Completed event opens the home screen. The password
 * field and a keyboard callback are registered with the dispatcher from findEventDispatcher in
 * initView and unregistered in onDestroyView.
 */
package com.mimeza.fromm.fan.ui.login.renew

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.ui.login.KeyboardEventDispatcher
import com.mimeza.fromm.fan.ui.login.findEventDispatcher
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.login.LoginActivity
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.fan.ui.login.email.KeyboardVisibilityListener as EmailCallback
import com.mimeza.fromm.fan.databinding.LoginRenewPasswordBinding
import event.Completed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uistate.ErrorState
import uistate.FocusedState
import uistate.PasswordInputState
import uistate.PasswordRuleState
import uistate.UnfocusedState
import uiutils.setLoading
import uiutils.showToast

class RenewPasswordFragment : BaseViewBindingFragment<LoginRenewPasswordBinding, RenewPasswordViewModel>() {

    /**
     * Scoped to this fragment but built with the activity's default factory; the getter is renamed
     * so it does not clash with the getViewModel override below.
     */
    @get:JvmName("renewViewModel") private val viewModel by viewModels<RenewPasswordViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel
    /**
     * Activity-scoped, so its signUp value is shared with other fragments of the same activity.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    /**
     * Created once per fragment instance, so the same object registered in initView is the one
     * unregistered in onDestroyView.
     */
    private val emailCallback = EmailCallback(this, 2)

    override fun inflateBinding(): LoginRenewPasswordBinding = LoginRenewPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        logScreenViewEvent("signin_password_reset", "RenewPasswordFragment")
        val observer = findEventDispatcher()
        binding.inputPassword.apply {
            (listener as? KeyboardEventDispatcher)?.unregister(this)
            listener = observer
            observer?.register(this)
        }
        findEventDispatcher()?.register(emailCallback)
        binding.inputPassword.addTextWatcher { s, _, _, _ -> viewModel.textChange(s.toString()) }
        binding.btnOk.setOnClickListener {
            viewModel.logEvent("btn_signin_password_reset", null)
            // signUp is replaced by a copy rather than changed in place, so it must be written
            // back before being passed to okButtonClicked.
            loginViewModel.signUp = loginViewModel.signUp.copy(password = binding.inputPassword.inputText)
            viewModel.okButtonClicked(loginViewModel.signUp)
        }
        binding.actionBar.setBackClickListener {
            viewModel.logEvent("btn_signin_password_reset_back", null)
            navigateUp()
        }
    }

    override fun initListener() {

    }

    override fun observeState() {
        super.observeState()
        viewModel.completed.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Only Completed navigates; other emitted values are ignored, and the host
                // activity is cast to LoginActivity.
                if (it == Completed) {
                    HomeActivity.start(activity as LoginActivity, null, true)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { setLoading(this, it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The OK button is visible only while the state is FocusedState.
        viewModel.focusState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { focusState ->
                when (focusState) {
                    is FocusedState -> {
                        binding.btnOk.setVisible(true)
                    }

                    is UnfocusedState -> {
                        binding.btnOk.setVisible(false)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.passwordState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    // Empty disables OK and resets both indicators to their unmet look.
                    PasswordInputState.Empty -> {
                        binding.btnOk.isEnabled = false
                        updateRegexIndicators(false, false)
                    }

                    is PasswordRuleState -> {
                        // For example, a valid length with an invalid combination leaves OK
                        // disabled, selects only the first check icon and colours only the first
                        // rule text with key_primary.
                        binding.btnOk.isEnabled = state.isRegex1Valid && state.isRegex2Valid
                        updateRegexIndicators(state.isRegex1Valid, state.isRegex2Valid)
                    }

                    is ErrorState -> {
                        // An error leaves the button's enabled flag as it was; no branch here
                        // hides tvError again.
                        binding.inputPassword.showError()
                        val errorMessage = state.error.resolve(requireContext())
                        binding.tvError.text = errorMessage
                        binding.tvError.setVisible(true)
                    }

                    // Idle leaves the screen unchanged.
                    PasswordInputState.Idle -> {

                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.messages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { message ->
                showToast(this, ToastType.Normal, message.resolve(requireContext()))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        // The field is unregistered before the base teardown, mirroring its registration in
        // initView; the callback belongs to the fragment rather than the view, so it is removed
        // afterwards.
        findEventDispatcher()?.unregister(binding.inputPassword)
        super.onDestroyView()
        findEventDispatcher()?.unregister(emailCallback)
    }

    /**
     * Each flag sets its check icon's selected state and picks key_primary text colour when true
     * or text_02 when false.
     */
    private fun updateRegexIndicators(validLength: Boolean, validCombination: Boolean) {
        binding.imgCheck1.isSelected = validLength
        if (validLength) {
            binding.tvRegex1.setTextColor(ContextCompat.getColor(requireContext(), R.color.key_primary))
        } else {
            binding.tvRegex1.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_02))
        }

        binding.imgCheck2.isSelected = validCombination
        if (validCombination) {
            binding.tvRegex2.setTextColor(ContextCompat.getColor(requireContext(), R.color.key_primary))
        } else {
            binding.tvRegex2.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_02))
        }
    }
}

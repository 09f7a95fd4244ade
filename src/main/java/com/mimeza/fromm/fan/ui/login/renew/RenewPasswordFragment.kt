package com.mimeza.fromm.fan.ui.login.renew

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.login.LoginActivity
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.fan.ui.login.email.EmailCallback
import com.mimeza.fromm.fan.databinding.LoginRenewPasswordBinding
import event.Completed
import event.ShowMessage
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state.ErrorState
import state.FocusedState
import state.PasswordInputState
import state.PasswordRuleState
import state.UnfocusedState
import util.applyFocusedStyle
import util.applyUnfocusedStyle
import util.toMessage

class RenewPasswordFragment : BaseViewBindingFragment<LoginRenewPasswordBinding, RenewPasswordViewModel>() {

    private val viewModel by viewModels<RenewPasswordViewModel>()
    override fun getViewModel() = viewModel
    private val loginViewModel by activityViewModels<LoginViewModel>()

    /**
     * Registered in initView and unregistered in onDestroyView, so each view instance adds exactly
     * one registration.
     */
    private val emailCallback = EmailCallback(this, 2)

    override fun inflateBinding(): LoginRenewPasswordBinding = LoginRenewPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        e_2.C(this, "signin_password_reset", "RenewPasswordFragment")
        val observer = k_2.M0(this)
        // Drop any earlier listener before attaching the new one, so a re-created view never
        // leaves the input registered twice.
        binding.inputPassword.apply {
            listener?.unregister(this)
            listener = observer
            observer?.register(this)
        }
        k_2.M0(this)?.register(emailCallback)
        binding.inputPassword.addTextWatcher { s, _, _, _ -> viewModel.textChange(s.toString()) }
        binding.btnOk.setOnClickListener {
            Firebase.analytics.logEvent("btn_signin_password_reset", null)
            // Writes the password into the activity-scoped form so other login screens share it;
            // copy keeps the form's other fields unchanged.
            loginViewModel.signUpForm = loginViewModel.signUpForm.copy(password = binding.inputPassword.inputText)
            viewModel.okButtonClicked(loginViewModel.signUpForm)
        }
        binding.actionBar.setBackClickListener {
            Firebase.analytics.logEvent("btn_signin_password_reset_back", null)
            k_2.e0(this@RenewPasswordFragment)
        }
    }

    override fun initListener() {

    }

    override fun observeState() {
        super.observeState()
        // Collects only while the view is at least STARTED, and the scope cancels when the view is
        // destroyed.
        viewModel.completed.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                if (it == Completed) {
                    // The host must be LoginActivity, or this cast throws.
                    HomeActivity.start(activity as LoginActivity, null, true)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { k_2.x0(this, it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.focusState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { focusState ->
                when (focusState) {
                    is FocusedState -> {
                        binding.btnOk.applyFocusedStyle()
                    }

                    is UnfocusedState -> {
                        binding.btnOk.applyUnfocusedStyle()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.validateState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    // Empty input disables OK and clears both rule indicators.
                    PasswordInputState.Empty -> {
                        binding.btnOk.isEnabled = false
                        updateRegexIndicators(false, false)
                    }

                    is PasswordRuleState -> {
                        // OK is enabled only when both rules pass.
                        binding.btnOk.isEnabled = state.isRegex1Valid && state.isRegex2Valid
                        updateRegexIndicators(state.isRegex1Valid, state.isRegex2Valid)
                    }

                    is ErrorState -> {
                        binding.inputPassword.showError()
                        val errorMessage = state.error.toMessage(requireContext())
                        binding.tvError.text = errorMessage
                        setVisible(binding.tvError, true)
                    }

                    // Idle leaves the current UI untouched.
                    PasswordInputState.Idle -> {

                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.messages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { message ->
                if (message is ShowMessage) {
                    (requireActivity().application as? FanApplication)?.showMessage(message.message)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView.
        k_2.M0(this)?.unregister(emailCallback)
    }

    /**
     * The first flag drives imgCheck1 and tvRegex1, the second drives imgCheck2 and tvRegex2; a
     * passing rule turns its text key_primary, a failing one text_02.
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

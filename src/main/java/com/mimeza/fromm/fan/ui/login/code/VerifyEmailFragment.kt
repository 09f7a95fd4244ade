/*
 * Email verification screen for both the sign-in password-reset flow and the sign-up flow: the
 * user types a code, and exactly six characters trigger confirmation. The fragment-scoped
 * VerifyEmailViewModel does the work, while the activity-scoped LoginViewModel holds the shared
 * signUp record (email, codeId) that the login screens pass along. initView wires the input and
 * resend controls, and initData copies the shared record into the screen's view model when the
 * email changed. observeState turns view-model states into UI changes and effects into navigation,
 * writing each returned codeId back into the shared record first.
 */
package com.mimeza.fromm.fan.ui.login.code

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.login.LoginViewModel
import com.mimeza.fromm.fan.databinding.VerifyEmailBinding
import effect.VerifyEmailEffect
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.fan.ui.ticket.navigate
import text.asString as string
import uiutils.showToast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import resource.TextResource
import state.VerifyEmailState
import timer.ResendTimer

/**
 * 이메일 인증 화면
 */
class VerifyEmailFragment : BaseViewBindingFragment<VerifyEmailBinding, VerifyEmailViewModel>() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Created with the activity's default factory but owned by this fragment, so it is cleared
     * with the fragment, unlike LoginViewModel.
     */
    private val viewModelDelegate by viewModels<VerifyEmailViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * The explicit JVM name keeps this private getter from clashing with the overridden
     * getViewModel() on the JVM.
     */
    @get:JvmName("verifyViewModel") private val viewModel get() = viewModelDelegate
    override fun getViewModel() = viewModelDelegate

    /**
     * Activity-scoped, so every login fragment reads and writes the same signUp value.
     */
    private val loginViewModelDelegate by activityViewModels<LoginViewModel>()
    val loginViewModel get() = loginViewModelDelegate

    override fun inflateBinding(): VerifyEmailBinding {
        val view = layoutInflater.inflate(R.layout.login_verify_email, null, false)
        // id always holds the last ID looked up, so the exception below names the first required
        // view that is missing, e.g. R.id.tv_error if that lookup returns null.
        var id = R.id.action_bar
        val toolbar = ViewBindings.findChildViewById<ActionToolbar>(view, id)
        if (toolbar != null) {
            id = R.id.guide_end
            // Both guidelines must exist even though they are not passed into the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.guide_start
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.input_code
                    val inputCode = ViewBindings.findChildViewById<DefaultInputBox>(view, id)
                    if (inputCode != null) {
                        id = R.id.tv_error
                        val tvError = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvError != null) {
                            id = R.id.tv_resend
                            val tvResend = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvResend != null) {
                                id = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvTitle != null) {
                                    // The cast requires the layout root to be a ConstraintLayout.
                                    return VerifyEmailBinding(view as ConstraintLayout, toolbar, inputCode, tvError, tvResend, tvTitle)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding.run {
            logScreenViewEvent(
                if(loginViewModel.signUp.isSignInFlow()) "signin_password_reset_verification" else  "signup_verification",
                "VerifyEmailFragment"
            )

            // Example: typing a fifth character calls textChange, a sixth calls confirmCode with
            // the full code, and deleting back to five calls textChange again; a seventh character
            // would also fall into the textChange branch.
            inputCode.addTextWatcher { s, _, _, _ ->
                val code = s.toString()
                if(code.length != 6){
                    viewModel.viewModelScope.launch { viewModel.textChange() }
                } else {
                    viewModel.viewModelScope.launch { viewModel.confirmCode(code) }
                }
            }

            toolbar.setBackClickListener { navigateUp() }

            tvResend.setOnClickListener {
                // 인증번호 전송
                viewModel.sendCode()
            }

            // 에러 처리
            inputCode.errorViews.apply {
                // The contains check only stops a duplicate if the new item compares equal to one
                // already added, since a fresh instance is built on each call.
                val errorView = VerifyEmailErrorItem(binding)
                if (!this.contains(errorView)) {
                    this += errorView
                }
            }
            inputCode.focusListeners.apply {
                val focusListener = VerifyEmailFocusListener(binding, this@VerifyEmailFragment)
                if (!this.contains(focusListener)) {
                    this += focusListener
                }
            }

            // Sign-in (password reset) and sign-up show different titles, chosen by the same check
            // used for the logged screen name.
            tvTitle.text = (if(loginViewModel.signUp.isSignInFlow())TextResource(R.string.login_title_verify2)
                                else TextResource(R.string.login_title_verify)).string(context)
        }
    }

    /**
     * 이전 화면에서 받은 이메일을 현재 사용자 이메일과 비교해 다르면 갱신
     */
    override fun initData() {
        viewModel.run {
            val loginSignUp = loginViewModel.signUp
            // Comparing emails means returning to this screen with the same email neither resends
            // a code nor reloads data.
            if (signUp.email != loginSignUp.email) {
                signUp = loginSignUp
                if(loginSignUp.isSignInFlow()){
                    // The password-reset flow sends a code as soon as the email changes; sign-up
                    // instead hands the record to setData.
                    sendCode()
                } else {
                    viewModelScope.launch {
                        setData(loginSignUp)
                    }
                }
            }
        }
    }

    /**
     * 상태 관찰 및 업데이트
     */
    override fun observeState() {
        val currentViewModel = viewModel
        // The view model is captured before super.observeState so the collectors below use the
        // same instance.
        super.observeState()
        currentViewModel.run {
            // Collection pauses below STARTED and stops when the view lifecycle scope ends, so
            // binding is only touched while the view exists.
            currentViewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
                when (state) {
                    is VerifyEmailState.Error -> {
                        binding.run {
                            inputCode.showError()
                            tvError.text = state.message
                        }
                    }
                    is VerifyEmailState.ClearError -> {
                        binding.inputCode.setInputFocus(true)
                    }
                    is VerifyEmailState.ClearInput -> {
                        binding.inputCode.setInputText("")
                    }
                    is VerifyEmailState.CodeSent -> {
                        // The new codeId is stored in the shared record so later screens and any
                        // confirmation read the latest one.
                        loginViewModel.signUp = loginViewModel.signUp.copy(codeId = state.codeId)

                        showToast(this@VerifyEmailFragment, ToastType.Normal, TextResource(R.string.login_verify_message).string(requireContext()))
                        binding.run {
                            inputCode.setInputText("")
                            inputCode.setInputFocus(true)

                            // 인증번호 재전송 시 타이머 새로 시작
                            inputCode.resendTimer?.cancel()
                            inputCode.binding.dibTextTimer.setTextColor(inputCode.context.getColor(R.color.text_03))
                            inputCode.binding.dibTextTimer.isSelected = false
                            inputCode.resendTimer = ResendTimer(inputCode).start()
                        }
                    }
                    is VerifyEmailState.Idle -> {

                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            effects.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { effect ->
                when (effect) {
                    is VerifyEmailEffect.GoToRenewPassword -> {
                        // codeId is copied before navigating so the destination screen finds it in
                        // LoginViewModel.
                        loginViewModel.signUp = loginViewModel.signUp.copy(codeId = effect.codeId)
                        navigate(ActionOnlyNavDirections(R.id.action_to_renew_password))
                    }
                    is VerifyEmailEffect.GoToPassword -> {
                        // Same ordering as the renew-password case: store the returned codeId,
                        // then move to the password screen.
                        loginViewModel.signUp = loginViewModel.signUp.copy(codeId = effect.codeId)
                        navigate(ActionOnlyNavDirections(R.id.action_to_password))
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}

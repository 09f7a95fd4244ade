/*
 * Runs the verification-code entry screen for the sign-in, sign-up and password-reset flows. The
 * activity-scoped AuthViewModel's current state picks the subtitle, the analytics screen name and
 * the back behaviour. User actions go to the screen-scoped EmailViewModel through onAction. That
 * view model answers on two flows, both collected only while the view is at least STARTED: a state
 * flow that styles the message line, and an effect flow that resets the input, shows a toast,
 * opens a popup, navigates or forwards events to AuthViewModel. Init is sent from onCreate with a
 * snapshot of the auth state.
 */
package com.mimeza.fromm.feature.fan.auth.code

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.mimeza.fromm.R
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.feature.fan.auth.AuthState
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import com.mimeza.fromm.feature.fan.auth.FinishEffect
import com.mimeza.fromm.feature.fan.auth.LogScreenView
import com.mimeza.fromm.feature.fan.auth.MoveToPage
import com.mimeza.fromm.feature.fan.auth.ResetPasswordBack
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentVerifyEmailBinding
import dimension.dpToPx
import ext.findBaseActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nav.navigateSafe
import util.TextUtil
import widget.CommonDialog
import widget.InputBoxTimer
import widget.ToastAnimatorListener

@AndroidEntryPoint
class VerifyEmailFragment : BaseFragment<FragmentVerifyEmailBinding>() {

    // 상위 액티비티와 뷰모델 생성을 바인드합니다.
    private val authViewModel: AuthViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so its state is lost when the fragment is destroyed, unlike
     * authViewModel, which the whole activity shares.
     */
    private val verifyViewModel: EmailViewModel by viewModels()

    override fun inflateBinding(): FragmentVerifyEmailBinding {
        return FragmentVerifyEmailBinding.inflate(layoutInflater)
    }

    override fun setupViews() = with(binding) {
        // signin vs signup & reset password
        val state = authViewModel.state.value
        // The when is exhaustive over the three directions; SIGN_IN leaves the description empty.
        val action = when (state.directions) {
            AuthState.Directions.SIGN_IN -> ""
            AuthState.Directions.SIGN_UP -> getString(R.string.mms_email_subtitle)
            AuthState.Directions.RESET_PASSWORD -> getString(R.string.email_reset_password)
        }
        tvDescription.text = action

        // buttons
        tvAction.setOnClickListener {
            verifyViewModel.onAction(VerifyAction.Resend)
        }
        inputBox.setOnDoneListener {
            // Pressing done on the keyboard goes through the same Resend path as tapping the
            // action text.
            tvAction.performClick()
        }
        toolbar.setBackClickListener { onBackPressed() }
        // watch input changes
        val watcher = InputWatcher(binding, this@VerifyEmailFragment)
        // The watcher is added only if the list holds no equal one, so running setupViews again
        // does not stack duplicates as long as InputWatcher equality treats such instances as
        // equal.
        val watchers = inputBox.inputWatchers
        if (!watchers.contains(watcher)) {
            watchers.add(watcher)
        }
    }

    override fun observeEffect() {
        verifyViewModel
            .effect
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    // FocusIn clears and focuses the input, hides the message and restarts the
                    // countdown with its normal, unselected timer colour.
                    VerifyEffect.FocusIn -> binding.apply {
                        inputBox.setInputFocus(true)
                        inputBox.setInputText("")
                        tvMessage.visibility = View.GONE

                        // restart the input box timer
                        inputBox.countDownTimer?.cancel()
                        inputBox.binding.tvTimer.setTextColor(inputBox.context.getColor(R.color.common_dark_gray_30))
                        inputBox.binding.tvTimer.isSelected = false
                        inputBox.countDownTimer = InputBoxTimer(inputBox).start()

                        tvMessage.setTextColor(requireContext().getColor(R.color.common_dark))

                        // show toast
                        val text = requireContext()
                            ?.getString(R.string.common_verify_integrated_toast) ?: ""
                        val baseActivity = findBaseActivity()
                        if (baseActivity != null) {
                            val toast = baseActivity.defaultToast
                            val toastBinding = toast.binding
                            // The toast is only animated in when it is hidden, so a repeated
                            // FocusIn during the 150 ms slide or while the toast is showing does
                            // not restart it.
                            if (toast.visibility != View.VISIBLE) {
                                toastBinding.ivIcon.visibility = View.GONE
                                toastBinding.llBackground.setBackgroundColor(toast.context.getColor(R.color.toast_default_background))
                                toastBinding.tvMessage.text = text
                                toast.alpha = 0f
                                // The toast starts 80 dp above its resting place at zero alpha,
                                // then slides down to 0 and fades in over 150 ms before
                                // scheduleHide runs.
                                toast.translationY = dpToPx(toast.context, -80)
                                toast.visibility = View.VISIBLE
                                toast.animate()
                                    .alpha(1f)
                                    .translationY(0f)
                                    .setDuration(150L)
                                    .setListener(ToastAnimatorListener(toast, 1))
                                    .withEndAction { toast.scheduleHide() }
                                    .setStartDelay(0L)
                                    .start()
                            }
                        }
                        Unit
                    }
                    // For RESET_PASSWORD, the screen is popped and AuthViewModel is told with
                    // ResetPasswordBack; the other directions only pop.
                    VerifyEffect.DismissKeyboard -> {
                        findNavController().popBackStack()
                        if (authViewModel.state.value.directions == AuthState.Directions.RESET_PASSWORD) {
                            authViewModel.dispatch(ResetPasswordBack)
                        }
                    }
                    // The code is cleared before leaving, so the field is empty if this screen is
                    // shown again.
                    VerifyEffect.DismissDialog -> {
                        binding.inputBox.setInputText("")
                        navigateSafe(ActionOnlyNavDirections(R.id.action_verify_email_next))
                    }
                    is VerifyEffect.JumpToPage -> {
                        authViewModel.dispatch(MoveToPage(effect.page))
                    }
                    VerifyEffect.Finish -> {
                        authViewModel.dispatch(FinishEffect)
                    }
                    // The popup fields are first filled with empty placeholders, then given real
                    // strings. The negative button keeps its empty label. Because the popup is not
                    // cancelable, the positive button, which pops this screen, is the way out.
                    InvalidEffect -> {
                        val popup = CommonDialog()
                        popup.dialogTag = "InvalidEmailPopup"
                        popup.title = ""
                        popup.message = ""
                        popup.negativeButton = "" to R.color.common_gray
                        popup.positiveButton = "" to R.color.common_primary
                        popup.onPositiveClick = {}
                        popup.onNegativeClick = {}
                        popup.title = requireContext()
                            ?.getString(R.string.common_dialog_verify_invalid) ?: ""
                        popup.message = requireContext()
                            ?.getString(R.string.common_dialog_verify_invalid_message) ?: ""
                        popup.positiveButton = (requireContext()
                            ?.getString(R.string.common_yes) ?: "") to R.color.common_primary
                        popup.onPositiveClick = { findNavController().popBackStack() }
                        popup.isCancelable = false
                        popup.showDialog(requireActivity().supportFragmentManager)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeState() {
        verifyViewModel
            .state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                binding.tvMessage.apply {
                    // Styling by status is applied before the text is set.
                    TextUtil.style(this, it.status)

                    // parse message text
                    text = it.message.getText(this@VerifyEmailFragment.context)

                    // If a state is both isError and isComplete, the complete check runs second,
                    // so the message ends up dark gray 30 rather than dark.
                    if (it.isError) {
                        binding.inputBox.setState(DefaultInputBox.State.ERROR, false)
                        setTextColor(requireContext().getColor(R.color.common_dark))
                    }

                    if (it.isComplete) {
                        setTextColor(requireContext().getColor(R.color.common_dark_gray_30))
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * This runs on every start, including a return from the background, so the screen-view event
     * can be logged more than once per visit.
     */
    override fun onStart() {
        super.onStart()
        when (authViewModel.state.value.directions) {
            AuthState.Directions.SIGN_IN -> Unit
            AuthState.Directions.SIGN_UP -> authViewModel.dispatch(LogScreenView("signup_enter_verification_code"))
            AuthState.Directions.RESET_PASSWORD -> authViewModel.dispatch(LogScreenView("enter_password_reset_verification_code"))
        }
    }

    /**
     * Back is routed to the view model instead of popping directly. In this fragment, popping
     * happens only in the DismissKeyboard branch and the invalid-popup button.
     */
    override fun onBackPressed() {
        verifyViewModel.onAction(VerifyAction.Back)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the auth state value at creation time is passed; later changes to AuthViewModel's
        // state are not forwarded by this call.
        verifyViewModel.onAction(
            VerifyAction.Init(
                authViewModel.state.value
            )
        )
    }

}

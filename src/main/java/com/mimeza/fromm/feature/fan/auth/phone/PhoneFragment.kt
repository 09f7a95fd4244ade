/*
 * Runs the phone-number step of the auth flow. Taps and text changes go to PhoneViewModel as
 * PhoneIntent values. Its state drives the headline, button and input, and its one-shot effects
 * either navigate, finish the flow through the activity-scoped AuthViewModel, or slide a Compose
 * panel in or out. Back presses go through the host activity's dispatcher, and the callbacks
 * registered in setupViews are removed in onDestroyView.
 */
package com.mimeza.fromm.feature.fan.auth.phone

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import base.BaseFragment
import coil3.network.g_2
import com.mimeza.fromm.R
import com.mimeza.fromm.feature.fan.auth.AuthIntent
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import com.mimeza.fromm.feature.fan.auth.email.BackPressCallback
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentPhoneBinding
import ext.backPressDispatcher
import ext.baseActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nav.navigateSafely
import util.dpToPx

@AndroidEntryPoint
internal class PhoneFragment : BaseFragment<FragmentPhoneBinding>() {

    /**
     * Scoped to the activity, so it outlives this fragment's view and is the instance any fragment
     * of that activity gets.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private val viewModel: PhoneViewModel by viewModels()
    /**
     * Kept as a field so the same instance can be removed from the dispatcher in onDestroyView.
     */
    private val inputListener = BackPressCallback {
        authViewModel.send(AuthIntent.Back)
    }

    override fun inflateBinding() = FragmentPhoneBinding.inflate(layoutInflater)

    override fun setupViews() {
        val inputBox = binding.icvPhone
        // Move the input box from its previous dispatcher to the host activity's one
        val dispatcher = baseActivity?.backPressDispatcher
        // Dropping the view from any earlier dispatcher before reassigning keeps it registered
        // with at most one.
        inputBox.backPressDispatcher?.removeCallback(inputBox)
        inputBox.backPressDispatcher = dispatcher
        dispatcher?.addCallback(inputBox)
        // Sends Back to the auth flow on a back press; it is registered on each setupViews call
        // and removed when the view is destroyed.
        baseActivity?.backPressDispatcher?.addCallback(inputListener)
        binding.btnOk.setOnClickListener { viewModel.dispatch(PhoneIntent.Submit) }
        binding.tvVerifyEmail.setOnClickListener { viewModel.dispatch(PhoneIntent.ClickEmailVerification) }
        inputBox.setOnInputChangeListener { viewModel.dispatch(PhoneIntent.ChangePhone(it)) }
        binding.llContent.setOnClickListener { viewModel.dispatch(PhoneIntent.ClickContent) }
        // Ties the composition to the fragment's view lifecycle, so it is disposed with the view
        // rather than with the fragment.
        binding.dcvPhone.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.dcvPhone.setContent {
            KlayTheme {
                PhoneComposable(
                    onClickNext = { viewModel.dispatch(PhoneIntent.Submit) },
                )
            }
        }
    }

    override fun observeState() {
        // Collection pauses below STARTED and is cancelled with the view's lifecycle scope, so
        // binding is only touched while the view exists.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                binding.tvHeadline.text = state.subtitle.text
                binding.btnOk.isEnabled = state.enabled
                if (state.buttonVisible) {
                    g_2.R(binding.btnOk)
                } else {
                    g_2.N(binding.btnOk)
                }
                binding.icvPhone.setInputText(state.inputText)
                binding.tvVerifyEmail.isEnabled = state.enabled
                // Dims the email link to match its disabled state.
                binding.tvVerifyEmail.alpha = if (state.enabled) 1f else 0.3f
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun observeEffect() {
        viewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    PhoneEffect.GoToEmailVerification ->
                        navigateSafely(ActionOnlyNavDirections(R.id.action_phoneFragment_to_emailFragment))
                    PhoneEffect.Navigate -> authViewModel.send(AuthIntent.Finish)
                    PhoneEffect.ShowContent -> {
                        animateContent(true)
                        val view: View = binding.dcvPhone
                        // If there is no activity or the service is not an InputMethodManager, the
                        // keyboard stays up and focus is kept.
                        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(view.windowToken, 0)
                            view.clearFocus()
                        }
                    }
                    PhoneEffect.HideContent -> animateContent(false)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun initData() {
        viewModel.dispatch(PhoneIntent.Initialize)
    }

    override fun onDestroyView() {
        // Removes the input view from the dispatcher it was given in setupViews.
        binding.icvPhone.let { it.backPressDispatcher?.removeCallback(it) }
        super.onDestroyView()
        backPressDispatcher?.removeCallback(inputListener)
    }

    // Slides the compose panel in from below the screen, or back out of it
    private fun animateContent(isEnter: Boolean) {
        // Full screen height, so at this offset the panel sits entirely below the visible area.
        val targetHeight = resources.configuration.screenHeightDp.toFloat().dpToPx(requireContext())

        // Exit starts from the current offset, so an exit that interrupts a half-finished enter
        // carries on from where the panel is instead of jumping.
        val startY = if (isEnter) targetHeight else binding.dcvPhone.translationY
        val endY = if (isEnter) 0f else targetHeight

        // Enter goes from screen height to 0, and exit goes from the current offset (normally 0)
        // back to screen height.
        binding.dcvPhone.translationY = startY
        if (isEnter) {
            binding.dcvPhone.visibility = View.VISIBLE
        }

        binding.dcvPhone.animate()
            .translationY(endY)
            .setDuration(200L)
            .withEndAction {
                // Hiding only after the slide ends keeps the panel visible while it moves. If a
                // newer animation cancels this one, the end action is skipped, so a quick exit
                // followed by an enter does not hide the panel.
                if (!isEnter) {
                    binding.dcvPhone.visibility = View.GONE
                }
            }.start()
    }
}

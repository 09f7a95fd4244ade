/*
 * Drives a phone-number entry screen: nav arguments seed the view model, view listeners forward
 * taps and typing to it as suspend calls, and view-model flows are drawn back onto the views.
 * Input state sets the error text and whether the confirm controls are enabled. Country state
 * either writes the selected dial code or shows a Compose country picker. Back events finish the
 * host activity, with a result when that host is a PhoneActivity. The args value "from_home"
 * decides which confirm and back controls are visible.
 */
package com.mimeza.fromm.fan.ui.phone.number

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.compose.material3.MaterialTheme
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.fan.ui.phone.PhoneActivity
import com.mimeza.fromm.fan.ui.phone.country.CountryPicker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.text.PlainText
import event.Finish
import event.Success
import uistate.CountryListLoaded
import uistate.CountrySelected
import uistate.InputDefault
import uistate.InputInvalid
import uistate.InputText
import com.mimeza.fromm.fan.databinding.PhoneNumberBinding

@AndroidEntryPoint
class PhoneNumberFragment : BaseViewBindingFragment<PhoneNumberBinding, PhoneNumberViewModel>() {

    private val args: PhoneNumberFragmentArgs by navArgs()
    // Built by the host activity's view model factory (the activity component's keys).
    @get:JvmName("phoneNumberViewModel") private val viewModel: PhoneNumberViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Launches each call in viewModelScope rather than a view-bound scope, so a call started just
     * before the view is destroyed still runs; separate act calls are separate coroutines, so this
     * code does not fix the order in which they finish.
     */
    private fun act(block: suspend PhoneNumberViewModel.() -> Unit) { viewModel.viewModelScope.launch { viewModel.block() } }
    /**
     * Hands the base class the same activity-factory instance; the property's getter carries
     * another JVM name because its default getViewModel name would collide with this override.
     */
    override fun getViewModel() = viewModel

    override fun initView() {
        // Both seeding calls share one coroutine, so the country code is set before the initial
        // number from the args goes through textChange.
        act {
            with(args) { setCountryCode(phoneCode, phoneCountryCode) }
            with(args.phoneNumber) { textChange(this) }
        }

        binding.toolbar.apply {
            // Starts disabled; in observeState only an InputText state with enabled true turns it
            // on.
            setRightTextEnabled(false)
            setRightText(
                onClick = {
                    binding.inputBox.inputText.run { act { okButtonClicked(this@run, args.from, null) } }
                },
                text = PlainText(this@PhoneNumberFragment.context?.getString(R.string.txt_ok) ?: "")
            )
            // Back only notifies the view model; leaving the screen happens when it emits on
            // backEvents.
            setBackClickListener { act { backButtonClicked() } }
        }

        binding.layoutCountry.setOnClickListener(CountryClickListener(this@PhoneNumberFragment))

        // Each edit launches its own textChange coroutine.
        binding.inputBox.addTextWatcher { text, _, _, _ ->
            act { textChange(text.toString()) }
        }
        binding.btnOnlyPhone.setOnClickListener(PhoneOptionClickListener(this@PhoneNumberFragment, binding, 0))
        binding.btnOk.setOnClickListener(PhoneOptionClickListener(this@PhoneNumberFragment, binding, 1))

        // With from equal to "from_home" the two bottom buttons show and the toolbar's OK text and
        // back arrow hide; any other value gives the reverse.
        binding.btnOnlyPhone.setVisible(args.from == "from_home")
        binding.btnOk.setVisible(args.from == "from_home")

        binding.toolbar.setRightTextVisibility(args.from != "from_home")
        binding.toolbar.setLeftBackVisibility(args.from != "from_home")

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the picker
            // does not outlive the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                when (val state =
                        viewModel.countryState.collectAsStateWithLifecycle().value) {
                    is CountrySelected -> {
                        // Writes to a classic view from inside composition, so it runs again each
                        // time this branch recomposes with a CountrySelected state.
                        binding.tvPhoneCode.setText(state.country.phoneCountryCodeNumber)
                    }
                    is CountryListLoaded -> {
                        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
                            imm.hideSoftInputFromWindow(binding.composeView.windowToken, 0)
                            binding.composeView.clearFocus()
                        }
                        // MaterialTheme: nothing in the program provides the AppTypography that AppTheme's defaults read.
                        MaterialTheme {
                            Surface(modifier = Modifier.fillMaxSize()) {
                                CountryPicker(
                                    countries = state.countries,
                                    selectedCountry = state.selectedCountry,
                                    backClicked = { act { countryBackClicked() } },
                                    onCountrySelected = { item ->
                                        act { countryCodeSelected(item) }
                                    }
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

        }
    }

    /**
     * Left empty: the starting data comes from the nav args in initView.
     */
    override fun initData() {}

    override fun observeState() {
        super.observeState()
        // Collects only while the view is at least STARTED and restarts on each return to STARTED;
        // the view lifecycle scope cancels collection when the view is destroyed.
        viewModel.inputState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    InputDefault -> {}
                    // Invalid input disables all confirm controls and shows the error; only
                    // btnOnlyPhone is dimmed to 0.3 alpha, while btnOk keeps its alpha.
                    InputInvalid -> {
                        binding.inputBox.setInputFocus(false)
                        binding.tvError.text = context?.getString(R.string.txt_invalid_phone) ?: ""
                        binding.tvError.setVisible(true)
                        binding.toolbar.setRightTextEnabled(false)
                        binding.btnOk.isEnabled = false
                        binding.btnOnlyPhone.apply {
                            isEnabled = false
                            alpha = 0.3f
                        }
                    }
                    is InputText -> {
                        // One enabled flag drives all three confirm controls; for example, enabled
                        // false disables them and sets btnOnlyPhone to 0.3 alpha.
                        binding.inputBox.setInputText(state.text)
                        binding.tvError.setVisible(false)
                        binding.toolbar.setRightTextEnabled(state.enabled)
                        binding.btnOk.isEnabled = state.enabled
                        binding.btnOnlyPhone.apply {
                            isEnabled = state.enabled
                            alpha = if (state.enabled) 1.0f else 0.3f
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.backEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    // Finish ends the host activity without setting a result.
                    Finish -> {
                        activity?.finish()
                    }
                    is Success -> {
                        (activity as? PhoneActivity)?.run {
                            val intent = Intent(this, FanHomeActivity::class.java).apply {
                                // The event's withMarketing flag is carried as the
                                // "with_marketing" extra of a result intent aimed at
                                // FanHomeActivity.
                                putExtra("with_marketing", it.withMarketing)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }

            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun inflateBinding() = PhoneNumberBinding.inflate(layoutInflater)
}

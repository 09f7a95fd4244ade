/*
 * Lets the user edit a birthday in a text field and save it to the profile. Typed text goes to the
 * fragment's own ProfileBirthdayViewModel. Its birthdayStateFlow then sets the field, the OK
 * button and the error label. The activity-scoped ProfileViewModel supplies the starting birthday
 * and receives the saved value. Saving happens only through the OK action, which passes the raw
 * field text and then leaves the screen.
 */
package com.mimeza.fromm.fan.ui.profile.birthday

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import birthdaystate.BirthdayDateChanged
import birthdaystate.BirthdayStateDefaults
import birthdaystate.BirthdayStateValidation
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.text.PlainText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.mimeza.fromm.fan.databinding.FragmentProfileBirthdayBinding
import profile.ProfileData

@AndroidEntryPoint
class ProfileBirthdayFragment : BaseViewBindingFragment<FragmentProfileBirthdayBinding, ProfileBirthdayViewModel>() {

	/**
	 * Activity scope, so the profile data read here and the update written here are shared with
	 * other fragments of the same activity.
	 */
	private val profileViewModel by activityViewModels<ProfileViewModel>()
	/**
	 * Scoped to this fragment but built with the activity's default factory.
	 */
	private val birthdayViewModel by viewModels<ProfileBirthdayViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

	override fun inflateBinding(): FragmentProfileBirthdayBinding =
		FragmentProfileBirthdayBinding.inflate(layoutInflater)

	override fun initData() {
	}

	override fun initView() {
		binding.actionBar.apply {
			setBackClickListener {
				findNavController().navigateUp()
			}
			// The text is sent as typed with no check here; whether this button shows at all is
			// set by BirthdayStateValidation.
			setRightText(PlainText(getString(R.string.btn_ok))) {
				profileViewModel.updateBirthday(binding.inputBirthday.inputText)
				findNavController().navigateUp()
			}
		}
		binding.inputBirthday.apply {
			addTextWatcher { text, _, _, _ ->
				val input = text.toString()
				// Input of length 5 or 8 is not passed on
				if (input.length != 5 && input.length != 8) {
					birthdayViewModel.textChange(input)
				}
			}
		}
		binding.statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()
	}

	override fun observeState() {
		val viewModel = birthdayViewModel
		super.observeState()
		viewModel.birthdayStateFlow
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
			.onEach {
				when (it) {
					// Falls back to an empty field when the profile value is not ProfileData or
					// has no birthday.
					BirthdayStateDefaults -> binding.inputBirthday.setInputText((profileViewModel.profileFlow.value as? ProfileData)?.birthday.orEmpty())
					is BirthdayStateValidation -> with(binding) {
						actionBar.setRightTextVisibility(it.visible)
						tvError.apply {
							// The error shows only for a 10-character input that failed
							// validation, so shorter entries never show it.
							if (!it.visible && it.input.length == 10) {
								inputBirthday.showError()
								text = getString(R.string.profile_birthday_error)
								setVisible(true)
							} else {
								setVisible(false)
							}
						}
					}
					is BirthdayDateChanged -> binding.inputBirthday.setInputText(it.date)
				}
			}
			.launchIn(viewLifecycleOwner.lifecycleScope)
	}

    /**
     * Hands the base class the birthday view model rather than the profile one.
     */
    override fun getViewModel(): BaseViewModel = birthdayViewModel

    /**
     * Runs on every start, so the light status bar is applied again when this screen comes back
     * into view.
     */
    override fun onStart() {
        super.onStart()
        // The editor's light status bar.
        (requireActivity() as BaseActivity).statusBarColorUpdate(true)
    }

}

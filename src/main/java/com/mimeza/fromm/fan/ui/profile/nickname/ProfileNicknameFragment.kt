/*
 * Runs a nickname editor screen. Field edits go to a view model scoped to this screen, and the
 * screen draws the states that view model emits. Prefill copies the nick from the activity-wide
 * profile view model into the field. Count, Error and Reset switch between the length counter, the
 * error text and the OK action. Back and Save events arrive on a second flow. Save passes the
 * field text to the profile view model before leaving. Both flows are collected only while the
 * view is at least STARTED.
 */
package com.mimeza.fromm.fan.ui.profile.nickname

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.fan.databinding.FragmentProfileNicknameBinding
import com.mimeza.fromm.base.extensions.setVisible
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import event.NicknameEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.ProfileData
import state.NicknameState
import ui.text.PlainText

class ProfileNicknameFragment : BaseViewBindingFragment<FragmentProfileNicknameBinding, ProfileNicknameViewModel>() {

    /**
     * The property's default JVM getter would be getViewModel(), which clashes with the override
     * below, so it gets another JVM name. The instance belongs to this fragment but is built with
     * the activity's default factory.
     */
    @get:JvmName("nicknameViewModel") private val viewModel: ProfileNicknameViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel
    /**
     * Activity-scoped, so it is shared with the other profile screens. It is the source of the
     * prefilled nick and the target of the saved one.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    override fun inflateBinding() = FragmentProfileNicknameBinding.inflate(layoutInflater)

    override fun initView() {
        binding.run {
            actionBar.setBackClickListener {
                viewModel.backBtnClicked()
            }
            actionBar.setRightText(PlainText(getString(R.string.btn_ok))) {
                viewModel.okBtnClicked(binding.inputNick.inputText)
            }
            // A change that arrives while the state is Error only resets it to Normal and is not
            // passed to textChange. Counting resumes with the next change.
            inputNick.addTextWatcher { text, _, _, _ ->
                val inputChar = text.toString()
                viewModel.run {
                    // Typing after an error first clears the error state
                    if (nicknameState.value is NicknameState.Error) {
                        nicknameState.value = NicknameState.Normal
                    } else {
                        textChange(inputChar)
                    }
                }
            }

            // The cast assumes the host is a BaseActivity; any other host throws
            // ClassCastException here.
            statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()

        }
    }

    override fun initData() {

    }

    override fun observeState() {
        viewModel.run {
            // Starts the base class's collectors before the two below are attached.
            super.observeState()

            nicknameStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    when (state) {
                        NicknameState.Prefill -> {
                            // Falls back to an empty string when the profile is not ProfileData or
                            // has no nick. For "abcde" the counter is formatted with 5 and the
                            // fixed maximum 20.
                            val nickname = (profileViewModel.profileFlow.value as? ProfileData)?.nick.orEmpty()
                            binding.inputNick.setInputText(nickname)
                            binding.tvLength.text = String.format(binding.root.context.getString(R.string.format_length_count), nickname.length, 20)
                        }
                        // Leaves the counter, the error text and the OK action as they were.
                        NicknameState.Normal -> { }
                        is NicknameState.Count -> {
                            val count = state.count
                            binding.run {
                                actionBar.setRightTextVisibility(true)
                                tvLength.text = String.format(root.context.getString(R.string.format_length_count), count, 20)
                                tvLength.setVisible(true)
                                tvError.setVisible(false)
                            }
                        }
                        is NicknameState.Error -> {
                            binding.run {
                                // The error message is written through the input view's HTML
                                // setter, and the counter is hidden while it shows.
                                inputNick.setInputHtmlText(state.message)
                                tvError.setVisible(true)
                                tvLength.setVisible(false)
                                inputNick.showError()
                            }
                        }
                        NicknameState.Reset -> {
                            binding.run {
                                actionBar.setRightTextVisibility(false)
                                // Hides OK and shows the counter as 0 of 20.
                                tvLength.text = String.format(root.context.getString(R.string.format_length_count), 0, 20)
                                tvLength.setVisible(true)
                                tvError.setVisible(false)
                            }
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        NicknameEvent.Back -> findNavController().navigateUp()
                        NicknameEvent.Save -> {
                            // Saves what the field holds right now, not a copy stored in a view
                            // model, then leaves the screen.
                            profileViewModel.updateNick(binding.inputNick.inputText)
                            findNavController().navigateUp()
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStart() {
        // Runs after super.onStart on every start, so coming back from another screen applies it
        // again.
        super.onStart()
        // The editor's light status bar.
        (requireActivity() as BaseActivity).statusBarColorUpdate(true)
    }
}

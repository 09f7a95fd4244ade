/*
 * Runs the screen for editing a profile status message, with a length counter shown against 60.
 * initView wires the action bar's back and OK buttons and sends each edit of the inner text field
 * to ProfileStatusViewModel. observeState turns uiState into the counter, the error text and a
 * prefill taken from the activity-scoped ProfileViewModel. On Save, it first stores the text
 * through that activity view model and then navigates up. The edit listener writes
 * viewModel._uiState directly, so it and the uiState collector share that state.
 */
package com.mimeza.fromm.fan.ui.profile.status

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.common.ui.view.DefaultTextArea
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentProfileStatusBinding
import event.StatusEventType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.ProfileData
import state.BasicStatusState
import state.ErrorState
import state.LengthState
import ui.text.PlainText

@AndroidEntryPoint
class ProfileStatusFragment :
    BaseViewBindingFragment<FragmentProfileStatusBinding, ProfileStatusViewModel>() {

    /**
     * Scoped to the activity, so it outlives this fragment; it supplies profileFlow for the
     * prefill and receives the saved message.
     */
    private val activityViewModel: ProfileViewModel by activityViewModels()

    /**
     * The JVM getter is renamed because a plain viewModel property would compile to
     * getViewModel(), clashing with the override at the bottom.
     */
    @get:JvmName("statusViewModel") private val viewModel: ProfileStatusViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun inflateBinding(): FragmentProfileStatusBinding =
        FragmentProfileStatusBinding.inflate(layoutInflater, null, false)

    override fun initView() {
        with(binding) {
            actionBar.apply {
                setBackClickListener {
                    findNavController().navigateUp()
                }

                // OK takes the field's current text and hands it to okBtnClicked; closing or
                // saving is driven later by eventFlow.
                setRightText(PlainText(getString(R.string.btn_ok))) {
                    val statusMessage = binding.inputStatus.inputText
                    viewModel.okBtnClicked(statusMessage)
                }
            }

            // The listener sits on the EditText found by id inside inputStatus, not on the
            // composite view itself.
            inputStatus.requireViewById<EditText>(R.id.dib_edit_text).doOnTextChanged { s, _, _, _ ->
                val inputText = s.toString()

                // Typing after an error first clears the error state
                if (viewModel._uiState.value is ErrorState) {
                    // The keystroke that clears the error is not passed to textChange, so the
                    // counter catches up only on the next edit.
                    viewModel._uiState.value = BasicStatusState.Normal
                } else {
                    viewModel.textChange(inputText)
                }
            }

            // The cast requires the host activity to be a BaseActivity; any other host throws
            // here.
            statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()
        }
    }

    override fun initData() {
        // NOP
    }

    override fun observeState() {
        with(viewModel) {
            super.observeState()

            // Collection pauses below STARTED and restarts when the view returns to STARTED.
            uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    when (state) {
                        BasicStatusState.Empty -> {
                            binding.tvLength.text = binding.root.context
                                .getString(R.string.format_length_count)
                                .format(0, 60)
                        }

                        BasicStatusState.Loaded -> {
                            // If profileFlow holds no ProfileData or the message is null, the
                            // field is cleared and the counter shows 0/60; a saved "hello" shows
                            // 5/60.
                            val statusMessage = (activityViewModel.profileFlow.value as? ProfileData)?.statusMessage.orEmpty()
                            binding.inputStatus.setInputText(statusMessage)
                            binding.tvLength.text = binding.root.context
                                .getString(R.string.format_length_count)
                                .format(statusMessage.length, 60)
                        }

                        is LengthState -> {
                            binding.tvLength.text = binding.root.context
                                .getString(R.string.format_length_count)
                                .format(state.length, 60)
                            // A length update also undoes ErrorState's layout, showing the counter
                            // and hiding the error text.
                            binding.tvLength.isVisible = true
                            binding.tvError.isVisible = false
                        }

                        // Normal touches no view, so error text and ERROR styling remain until a
                        // LengthState arrives.
                        BasicStatusState.Normal -> {
                        }

                        is ErrorState -> {
                            // The field's content is replaced by the HTML carried in the error
                            // state.
                            binding.inputStatus.setInputHtmlText(state.html)
                            binding.tvError.isVisible = true
                            binding.tvLength.isVisible = false

                            binding.inputStatus.changeState(DefaultTextArea.State.ERROR, false)
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        StatusEventType.Close -> {
                            findNavController().navigateUp()
                        }

                        StatusEventType.Save -> {
                            // The text is read when the event arrives, not the value earlier
                            // passed to okBtnClicked.
                            activityViewModel.updateStatusMessage(binding.inputStatus.inputText)
                            findNavController().navigateUp()
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStart() {
        super.onStart()
        // The editor's light status bar.
        (requireActivity() as BaseActivity).statusBarColorUpdate(true)
    }

    override fun getViewModel(): BaseViewModel = viewModel

}

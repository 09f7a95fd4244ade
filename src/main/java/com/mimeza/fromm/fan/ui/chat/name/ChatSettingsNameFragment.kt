/*
 * Edits the name of the current chat room. Initial data comes from the activity-scoped
 * ChatViewModel and is copied into this screen's own view model. Typing, the toolbar's done text
 * and the button below the field all feed that view model. Its nameLengthFlow drives the length
 * counter, the error text and whether done is shown. Its eventFlow either leaves the screen, or
 * first renames the room in the ChatActivity list and then leaves.
 */
package com.mimeza.fromm.fan.ui.chat.name

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import chatnameevent.Close
import chatnameevent.GoBackAndSave
import chatnamestate.NameInvalid
import chatnamestate.NameLengthAction
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.ChatSettingsNameBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.text.PlainText

@AndroidEntryPoint
class ChatSettingsNameFragment :
    BaseViewBindingFragment<ChatSettingsNameBinding, ChatSettingsNameViewModel>() {
    /**
     * The JVM getter is renamed because a property getter named getViewModel would clash with the
     * getViewModel() override below. The factory comes from the host activity rather than this
     * fragment.
     */
    @get:JvmName("nameViewModel") private val viewModel: ChatSettingsNameViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel
    private val chatViewModel by activityViewModels<ChatViewModel>()

    // Creates the activity-scoped chat view model ahead of use.
    override fun onViewModelCreated() {
        chatViewModel
    }

    override fun initData() {
        // Both values are read once from the shared chat state. If that state is null, the room id
        // and the current name each fall back to an empty string.
        viewModel.chatRoomId = chatViewModel.chatState.value?.chatRoomId.orEmpty()
        viewModel.currentName = chatViewModel.chatState.value?.name.orEmpty()
    }

    override fun initView() {
        with(binding) {
            toolbar.setBackClickListener { viewModel.backBtnClicked() }
            val text = context?.getString(R.string.button_ok).orEmpty()
            toolbar.setRightText(PlainText(text)) { viewModel.okBtnClicked(binding.inputBox.inputText) }
            // While an invalid state is shown, the next keystroke only sets ClearError and is not
            // passed to textChange. Only later keystrokes are counted, so after an error, the
            // first typed character leaves the counter as it was.
            inputBox.addTextWatcher { s, _, _, _ ->
                val newName: String = s.toString()
                val currentNameLengthState = viewModel.nameLengthState.value
                if (currentNameLengthState is NameInvalid) {
                    viewModel.nameLengthState.value = NameLengthAction.ClearError
                } else {
                    viewModel.textChange(newName)
                }
            }

            // The button under the field saves the typed name as the toolbar's done does.
            button.setOnClickListener { viewModel.okBtnClicked(binding.inputBox.inputText) }
        }
    }

    override fun observeState() {
        with(viewModel) {
            // The base class observers are set up before this screen's own ones.
            super.observeState()
            // Collection pauses below STARTED and resumes on return. It is cancelled with the view
            // lifecycle, so a recreated view gets fresh collectors.
            nameLengthFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    when (state) {
                        NameLengthAction.Loaded -> {
                            val name = chatViewModel.chatState.value?.name.orEmpty()
                            binding.inputBox.setInputText(name)

                            // The counter shows the typed length against a fixed limit of 20. For
                            // a stored name "Fans", it is formatted with 4 and 20.
                            val text = String.format(
                                binding.root.context.getString(R.string.chat_setting_set_room_name_length),
                                name.length,
                                20
                            )
                            binding.tvLength.text = text
                        }

                        NameLengthAction.Reset -> {
                            // After a reset the done text is hidden until a NameLengthChanged
                            // state shows it again.
                            binding.toolbar.setRightTextVisibility(false)
                            //표시 처리해야 하는 TextView 글자수
                            val text = String.format(
                                binding.root.context.getString(R.string.chat_setting_set_room_name_length),
                                0,
                                20
                            )
                            binding.tvLength.text = text
                            binding.tvError.setVisible(false)
                        }

                        is NameLengthAction.NameLengthChanged -> {
                            binding.toolbar.setRightTextVisibility(true)
                            val text = String.format(
                                binding.root.context.getString(R.string.chat_setting_set_room_name_length),
                                state.length,
                                20
                            )
                            binding.tvLength.text = text

                            binding.tvLength.setVisible(true)
                            binding.tvError.setVisible(false)
                        }

                        // The observer does nothing on ClearError; the error stays visible until a
                        // later state hides it.
                        NameLengthAction.ClearError -> Unit

                        is NameInvalid -> {
                            // The field is refilled from the state's HTML. The counter is hidden
                            // so that only the error line shows.
                            binding.inputBox.setInputHtmlText(state.html)

                            binding.tvError.setVisible(true)
                            binding.tvLength.setVisible(false)
                            binding.inputBox.showError()
                        }
                    }

                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        Close -> {
                            navigateUp()
                        }

                        is GoBackAndSave -> {
                            val newChatRoomName = event.name

                            (requireActivity() as? ChatActivity)?.updateChatRoomInList {
                                it.copy(name = newChatRoomName)
                            }

                            navigateUp()
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Inflated with the fragment's own layoutInflater and no parent view.
     */
    override fun inflateBinding(): ChatSettingsNameBinding {
        return ChatSettingsNameBinding.inflate(layoutInflater)
    }
}

/*
 * Lets the user edit their nickname for the open chat room. initData hands the room id and current
 * nick from the activity-wide ChatViewModel to ChatNicknameViewModel. Each edit in the input box
 * is sent to that model, which replies with states on textLengthFlow; the fragment draws these as
 * the length counter, the error text and whether the Done text shows. Commands come back on
 * eventFlow, and a save writes the new nick into ChatActivity's room list before going back. Both
 * flows are collected only while the view is at least STARTED.
 */
package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.ChatNicknameBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nicknameevent.NavigateBackEvent
import nicknameevent.NicknameEventSave
import state.NicknameInputState
import state.NicknameInputState.NicknameInputCount
import state.NicknameInputState.NicknameInputError
import ui.text.PlainText

@AndroidEntryPoint
class ChatNicknameFragment : BaseViewBindingFragment<ChatNicknameBinding, ChatNicknameViewModel>() {
    /**
     * Shared with the host activity, so it reads the same chatState the chat screen uses.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()
    /**
     * Belongs to this fragment but is built with the activity's default factory.
     */
    private val nicknameViewModel: ChatNicknameViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onViewModelCreated() {
        // 액티비티 범위의 ChatViewModel을 미리 생성합니다.
        chatViewModel
    }

    override fun observeState() {
        val model = getViewModel()
        super.observeState()

        model.textLengthFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when(it) {
                    NicknameInputState.Initial -> {
                        // The activity's chat state holds the open room; before it is set up the
                        // field starts empty.
                        val nick = chatViewModel.chatState.value?.nick.orEmpty()
                        binding.inputBox.setInputText(nick)
                        // 닉네임 길이 업데이트
                        val length = binding.root.context.getString(R.string.format_length_with_limit).format(nick.length, 20)
                        binding.tvLength.text = length
                    }
                    NicknameInputState.EmptyTextLength -> {
                        // With no text, the Done text is hidden so an empty nickname cannot be
                        // sent, and the counter resets to 0 of 20.
                        binding.toolbar.setRightTextVisibility(false)
                        val length = binding.root.context.getString(R.string.format_length_with_limit).format(0, 20)
                        binding.tvLength.text = length
                        binding.tvError.setVisible(false)
                    }
                    is NicknameInputCount -> {
                        binding.toolbar.setRightTextVisibility(true)
                        val length = binding.root.context.getString(R.string.format_length_with_limit).format(it.count, 20)
                        binding.tvLength.text = length
                        binding.tvLength.setVisible(true)
                        binding.tvError.setVisible(false)
                    }
                    NicknameInputState.ErrorCleared -> {
                        // 에러에서 벗어나는 경우
                    }
                    is NicknameInputError -> {
                        // The error state brings its own marked-up text, which replaces what was
                        // typed; the counter is hidden and the error shown in its place.
                        binding.inputBox.setInputHtmlText(it.html)
                        binding.tvError.setVisible(true)
                        binding.tvLength.setVisible(false)
                        binding.inputBox.moveCursorToEnd()
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        model.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when(it) {
                    NavigateBackEvent -> {
                        navigateUp()
                    }
                    is NicknameEventSave -> {
                        // The nickname to store comes from the event, not from the input box.
                        goToBackAndSave(it.nick)
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * If the host is not a ChatActivity, the list update is skipped but the screen still navigates
     * back.
     */
    private fun goToBackAndSave(nick: String) {
        (requireActivity() as? ChatActivity)?.updateChatRoomInList {
            // Only the nick changes; every other field of the room entry is kept by copy.
            it.copy(nick = nick)
        }
        navigateUp()
    }

    override fun getViewModel(): ChatNicknameViewModel {
        return nicknameViewModel
    }

    override fun initView() {
        binding.toolbar.setBackClickListener {
            getViewModel().backBtnClicked()
        }
        // Uses an empty label if the fragment has no context.
        val rightText = context?.getString(R.string.label_done) ?: ""
        binding.toolbar.setRightText(
            text = PlainText(rightText),
            onClick = {
                getViewModel().okBtnClicked(binding.inputBox.inputText)
            }
        )
        binding.inputBox.addTextWatcher { text, _, _, _ ->
            val model = getViewModel()
            val nickName = text.toString()
            // The first text change after an error state only moves the state to ErrorCleared and
            // skips validation; the change after that goes to textChange again.
            if (model.textLengthState.value is NicknameInputError) {
                model.textLengthState.value = NicknameInputState.ErrorCleared
            } else {
                model.textChange(nickName)
            }
        }
    }

    override fun initData() {
        // When the chat state is not set yet, both the room id and the nick are passed as empty
        // strings.
        getViewModel().setChatRoom(chatViewModel.chatState.value?.chatRoomId.orEmpty(), chatViewModel.chatState.value?.nick.orEmpty())
    }

    override fun inflateBinding() = ChatNicknameBinding.inflate(layoutInflater)
}

package com.mimeza.fromm.fan.ui.chat.nickname

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import chatroom.ChatRoomDetail
import com.mimeza.fromm.common.ui.extension.popBackStack
import com.mimeza.fromm.common.ui.extension.setVisible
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
import nicknamestate.EmptyTextLength
import nicknamestate.NicknameInputCount
import nicknamestate.NicknameInputError

@AndroidEntryPoint
class ChatNicknameFragment : BaseViewBindingFragment<ChatNicknameBinding, ChatNicknameViewModel>() {
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val nicknameViewModel: ChatNicknameViewModel by viewModels()

    /**
     * Reading the lazy property creates the activity-scoped ChatViewModel before state is
     * observed.
     */
    override fun onViewModelCreated() {
        // 액티비티 범위의 ChatViewModel을 미리 생성합니다.
        chatViewModel
    }

    override fun observeState() {
        val model = getViewModel()
        super.observeState()

        // Collected only while the view is at least STARTED and cancelled with the view's
        // lifecycle scope, so binding is not touched after the view is gone.
        model.textLengthFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when(it) {
                    EmptyTextLength.Initial -> {
                        // Assumes the activity's chat state already holds a ChatRoomDetail. Any
                        // other value makes this cast throw.
                        val nick = (chatViewModel.chatState.state.value as ChatRoomDetail).nick
                        binding.inputBox.inputText = nick
                        // 닉네임 길이 업데이트
                        val length = binding.root.context.getString(R.string.format_length_with_limit).format(nick.length, 20)
                        binding.tvLength.text = length
                    }
                    EmptyTextLength.Empty -> {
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
                    EmptyTextLength.ErrorCleared -> {
                        // 에러에서 벗어나는 경우
                    }
                    is NicknameInputError -> {
                        // Replacing the text moves the cursor, so it is put back at the end
                        // afterwards.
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
                        popBackStack()
                    }
                    is NicknameEventSave -> {
                        goToBackAndSave(it.nick)
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun goToBackAndSave(nick: String) {
        (requireActivity() as? ChatActivity)?.updateChatRoomInList {
            it.copy(nick = nick)
        }
        popBackStack()
    }

    override fun getViewModel(): ChatNicknameViewModel {
        return nicknameViewModel
    }

    override fun initView() {
        binding.toolbar.setBackClickListener {
            getViewModel().backBtnClicked()
        }
        // Falls back to an empty label when the fragment has no context.
        val rightText = context?.getString(R.string.label_done) ?: ""
        binding.toolbar.setRightText(
            rightText = rightText,
            clickListener = {
                getViewModel().okBtnClicked(binding.inputBox.inputText)
            }
        )
        binding.inputBox.setOnTextChangedListener { text, _, _, _ ->
            val model = getViewModel()
            val nickName = text.toString()
            // While an error is shown, the next text change only sets ErrorCleared and is not
            // passed to textChange, so that edit is not length-checked. The ErrorCleared branch
            // leaves the views unchanged.
            if (model.textLengthState.value is NicknameInputError) {
                model.textLengthState.value = EmptyTextLength.ErrorCleared
            } else {
                model.textChange(nickName)
            }
        }
    }

    override fun initData() {
        getViewModel().setStarId(chatViewModel.currentStarId)
    }

    override fun inflateBinding() = ChatNicknameBinding.inflate(layoutInflater)
}

/*
 * Shows the room's settings list and turns its events into navigation and dialogs. Two view models
 * work together: the activity-scoped ChatViewModel supplies the open room, and each non-null room
 * is passed to ChatSettingsViewModel.load, whose UI state feeds the list. That view model's
 * settings events open screens, and its menu events drive leaving the room, saving previous
 * messages and reloading recent ones. All collection runs only while the view is at least STARTED.
 */
package com.mimeza.fromm.fan.ui.chat.settings

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import chatsettings.ChatAudioItem
import chatsettings.ChatPresenter
import chatsettings.ChatSendTextViewHolder
import chatsettings.ChatSettingsRow
import chatsettings.DowngradeConfirm
import chatsettings.ShowFailure
import chatsettings.TicketMainScreenKt
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.ChatSettingsBinding
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import com.mimeza.fromm.fan.ui.chat.box.ChatBoxFragmentArgs
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsAlarmViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsAudioBoxViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsDividerViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsNicknameViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsPreviousMessageViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsRoomTitleViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.ChatSettingsTranslationViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.settings.holder.chatSettingsDiff
import event.HolderEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import settingsevent.MenuEvent
import settingsevent.OpenMedia
import settingsevent.OpenNicknameEdit
import settingsevent.OpenRoomTitleEdit
import settingsevent.OpenTranslation
import ui.text.ResourceText

/**
 * The older chat room's settings (chat_graph's chat_settings_fragment, opened by the room's
 * settings button): the list of ChatSettingsViewModel's rows for the activity's open room; a row's
 * tap opens its screen (media box, nickname, room name, translation) or runs its action.
 */
class ChatSettingsFragment : BaseViewBindingFragment<ChatSettingsBinding, ChatSettingsViewModel>() {

    /**
     * Shared with the room screen through the activity, so both see the same open room and the
     * same loaded messages.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()
    /**
     * Scoped to this fragment but built with the activity's default factory, so the activity's
     * factory decides how it is created.
     */
    private val settingsViewModel: ChatSettingsViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = settingsViewModel

    /**
     * Lazy, so the adapter and all its holders share one HolderEvent pointing at the settings view
     * model, which the row holders use to send taps.
     */
    private val holderEvent by lazy { HolderEvent(settingsViewModel) }

    // Specific rows first: a row of no other type (settings, customer service, channel manager)
    // falls to the titled line.
    private val adapter: ChatAdapter by lazy {
        val registry = AdapterDelegates(8)
        // Each add pairs a row type with its holder creator and a diff callback that compares rows
        // by title for identity and by equals for content.
        registry.add(ChatSendTextViewHolder::class, ChatSettingsPreviousMessageViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        registry.add(ChatAudioItem::class, ChatSettingsAudioBoxViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        registry.add(TicketMainScreenKt::class, ChatSettingsNicknameViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        registry.add(DowngradeConfirm::class, ChatSettingsRoomTitleViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        registry.add(ShowFailure::class, ChatSettingsTranslationViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        registry.add(ChatPresenter::class, ChatSettingsAlarmViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        registry.add(ChatSettingsRow::class, ChatSettingsDividerViewHolderCreator.instance, holderEvent, chatSettingsDiff())
        ChatAdapter(registry)
    }

    override fun inflateBinding() = ChatSettingsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.setTitle(ResourceText(R.string.chat_settings_settings))
        binding.toolbar.setBackClickListener { navigateUp() }
        binding.recyclerChatSettings.adapter = adapter
    }

    /**
     * Each collector is tied to the view lifecycle and runs only while STARTED, so navigation
     * never happens on a stopped view, and collection ends when the view is destroyed.
     */
    override fun observeState() {
        super.observeState()
        // The rows follow the activity's open room (a saved nickname or name shows on return).
        chatViewModel.chatState.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { settingsViewModel.load(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each new state replaces the adapter's list, and DiffUtil works out which rows changed.
        settingsViewModel.uiStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { adapter.submitList(it.items) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        settingsViewModel.settingsEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onSettingsEvent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        settingsViewModel.menuEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onMenuEvent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Takes Any and ignores event types it does not list.
     */
    private fun onSettingsEvent(event: Any) {
        when (event) {
            is OpenMedia -> {
                // Without an open room there is nothing to browse, so the tap is dropped. The box
                // gets the media type, the room id and the id of the last message in history; last
                // throws NoSuchElementException when history is empty.
                val room = chatViewModel.chatState.value ?: return
                findNavController().navigate(R.id.chat_box_fragment,
                    ChatBoxFragmentArgs(event.type, room.chatRoomId, room.history.last().id).toBundle())
            }
            OpenNicknameEdit -> findNavController().navigate(R.id.chat_nickname_fragment)
            OpenRoomTitleEdit -> findNavController().navigate(R.id.chat_settings_name_fragment)
            OpenTranslation -> findNavController().navigate(R.id.chat_translation_fragment)
        }
    }

    private fun onMenuEvent(event: MenuEvent) {
        when (event) {
            // Asks first; leaving closes the fan's room on the server.
            MenuEvent.Leave -> DefaultDialog().apply {
                message = this@ChatSettingsFragment.getString(R.string.dialog_message_confirm_leave)
                // Replaces only the confirm button's label and keeps the pair's second value from
                // the dialog's default.
                confirmButton = this@ChatSettingsFragment.getString(R.string.dialog_button_leave) to confirmButton.second
                // onClickExitChatRoom runs only from the confirm button.
                onClickConfirm = { settingsViewModel.onClickExitChatRoom() }
            }.showSafely(childFragmentManager)
            // The previous messages are saved and the room's list read again: back to the room.
            MenuEvent.PreviousOn -> navigateUp()
            // PreviousOff shows the generic error message as a short toast and keeps the settings
            // open.
            MenuEvent.PreviousOff -> Toast.makeText(requireContext(), R.string.default_error_msg, Toast.LENGTH_SHORT).show()
            // The room reads its newest messages again and shows them.
            MenuEvent.Recent -> {
                // The reload is requested before going up, so it is already under way when the
                // room screen shows again.
                chatViewModel.getChatFromDB(null)
                navigateUp()
            }
        }
    }
}

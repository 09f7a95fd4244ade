package com.mimeza.fromm.fan.ui.chat.settings.holder

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatsettings.ChatAudioItem
import chatsettings.ChatPresenter
import chatsettings.ChatSendTextViewHolder
import chatsettings.ChatSettingsRow
import chatsettings.DowngradeConfirm
import chatsettings.ShowFailure
import chatsettings.TicketMainScreenKt
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.settings.ChatSettingsViewModel
import event.HolderEvent
import listadapter.BaseViewHolder

// The row holders of the older chat's room settings list: each shows its row's title (and value)
// and sends its tap to the screen's ChatSettingsViewModel.

/** Rows are the same when their titles are; their contents when they are equal. */
internal fun <T : ChatSettingsRow> chatSettingsDiff() = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.title == newItem.title
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

private val HolderEvent.settings get() = viewModel as ChatSettingsViewModel

/** A row only known by its title (settings, customer service, channel manager): a titled line. */
class ChatSettingsDividerViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatSettingsRow>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    override fun onBindMe(item: ChatSettingsRow) {
        title.text = item.title.resolve(itemView.context)
    }
}

/** The messages row: saves the room's previous messages. */
class ChatSettingsPreviousMessageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatSendTextViewHolder>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    init {
        itemView.setOnClickListener { holderEvent.settings.onPreviousMessageClicked() }
    }
    override fun onBindMe(item: ChatSendTextViewHolder) {
        title.text = item.title.resolve(itemView.context)
    }
}

/** The media row: opens the room's media box. */
class ChatSettingsAudioBoxViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatAudioItem>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    init {
        itemView.setOnClickListener { holderEvent.settings.onClickAudioBox() }
    }
    override fun onBindMe(item: ChatAudioItem) {
        title.text = item.title.resolve(itemView.context)
    }
}

/** The nickname row: the fan's nickname in the room; opens its editor. */
class ChatSettingsNicknameViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketMainScreenKt>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    private val value: TextView = view.requireViewById(R.id.chat_settings_value)
    private var bound: TicketMainScreenKt? = null
    init {
        itemView.setOnClickListener { bound?.let { holderEvent.settings.onNicknameClicked(it) } }
    }
    override fun onBindMe(item: TicketMainScreenKt) {
        bound = item
        title.text = item.title.resolve(itemView.context)
        value.text = item.subtitle
    }
}

/** The room name row; opens its editor. */
class ChatSettingsRoomTitleViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<DowngradeConfirm>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    private val value: TextView = view.requireViewById(R.id.chat_settings_value)
    private var bound: DowngradeConfirm? = null
    init {
        itemView.setOnClickListener { bound?.let { holderEvent.settings.onRoomTitleClicked(it) } }
    }
    override fun onBindMe(item: DowngradeConfirm) {
        bound = item
        title.text = item.title.resolve(itemView.context)
        value.text = item.text.resolve(itemView.context)
    }
}

/** The translation row: the language translated into while on; opens the translation screen. */
class ChatSettingsTranslationViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ShowFailure>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    private val value: TextView = view.requireViewById(R.id.chat_settings_value)
    init {
        itemView.setOnClickListener { holderEvent.settings.onTranslationClicked() }
    }
    override fun onBindMe(item: ShowFailure) {
        title.text = item.title.resolve(itemView.context)
        value.text = if (item.isOn) item.language else ""
    }
}

/** The push alarm row: its switch turns the room's push on or off. */
class ChatSettingsAlarmViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatPresenter>(view, holderEvent) {
    private val title: TextView = view.requireViewById(R.id.chat_settings_title)
    private val switch: CompoundButton = view.requireViewById(R.id.chat_settings_switch)
    override fun onBindMe(item: ChatPresenter) {
        title.text = item.title.resolve(itemView.context)
        // Set without the listener, so binding does not send a change.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.isOn
        switch.setOnCheckedChangeListener { _, checked -> holderEvent.settings.onAlarmSwitchChanged(checked) }
    }
}

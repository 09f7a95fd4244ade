package chatsettings

import ui.text.UiText

// The rows of the older chat's room settings list (ChatSettingsViewModel.load), each shown by one
// holder of fan/ui/chat/settings/holder; a row only known by its title shows as a titled line.

/** A row of the room settings list: every row has a title. */
interface ChatSettingsRow {
    val title: UiText
}

/** The messages row: the room's previous messages are saved on this device. */
data class ChatSendTextViewHolder(override val title: UiText) : ChatSettingsRow

/** The media row: opens the room's media box. */
data class ChatAudioItem(override val title: UiText) : ChatSettingsRow

/** The fan's nickname in the room ([subtitle]); opens the nickname screen. */
data class TicketMainScreenKt(override val title: UiText, val subtitle: String) : ChatSettingsRow

/** The room's name ([text]); opens the room name screen. */
data class DowngradeConfirm(override val title: UiText, val text: UiText) : ChatSettingsRow

/** Translation: whether it is on and into which [language]; opens the translation screen. */
data class ShowFailure(override val title: UiText, val isOn: Boolean, val language: String) : ChatSettingsRow

/** The room's push alarm switch. */
data class ChatPresenter(override val title: UiText, val isOn: Boolean) : ChatSettingsRow

/** The settings title line. */
data class ShowError(override val title: UiText) : ChatSettingsRow

/** The customer service title line. */
data class ShowSuccess(override val title: UiText) : ChatSettingsRow

/** The room's channel manager (the artist's admin, [adminName]), listed for a room not enabled. */
data class ChatAdminItem(override val title: UiText, val adminName: String) : ChatSettingsRow

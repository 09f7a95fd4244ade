package com.mimeza.fromm.fan.ui.chat.room

// What ChatRoomViewModel sends its room: screen events (events), list actions (actions) and the
// best-friend repurchase offer (repurchase).

data object BackPressed
data object ShowSettings
data object AutoRenewalUndone
data class ShowMedia(val time: Long)
data class ShowProfile(val id: String, val isFriend: Boolean, val isBestFriend: Boolean)
data class OpenUrl(val url: String)

data class CopyText(val text: String)
data class DownloadFile(val url: String)
data class HideChat(val starId: String, val chatId: String)
data object ScrollDown
data class Translate(val text: String, val id: String)

data object ShowRepurchase
data object HideRepurchase

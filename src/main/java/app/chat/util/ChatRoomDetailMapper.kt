/*
 * Maps a network chat room detail into the app's ChatRoomDetail. Host and settings fields are
 * copied across and the send rules are narrowed to Int limits. Only the notice type "expired" is
 * kept; any other or missing notice becomes null.
 */
package app.chat.util

import app.chat.model.ChatRoomDetail
import app.chat.model.ChatRoomSettings
import app.chat.model.SendChatRule
import app.util2.toHost
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDetailDataModel

/**
 * The positional false, false, null and false arguments are constants here and are not read from
 * the data model.
 */
fun ChatRoomDetailDataModel.toChatRoomDetail() = ChatRoomDetail(
    id,
    hostChatRoomId,
    host.toHost(),
    ChatRoomSettings(
        chatRoomName,
        nick,
        pushEnabled,
        currentStartAt,
    ),
    sendChatRules?.let {
        // Missing rules give null. chatMaxLength is required, while the other limits stay
        // nullable.
        SendChatRule(
            it.today,
            it.chatCountInterval?.toInt(),
            it.chatMaxLength.toInt(),
            it.maxSendChatCount?.toInt(),
            it.forbiddenWords,
        )
    },
    false,
    false,
    null,
    when (notice?.type) {
        "expired" -> ChatRoomDetail.Notice.EXPIRED
        else -> null
    },
    false,
)

package mapper

import app.chat.message.ChatMessage
import app.chat.model.TranslatedMessage
import app.mapper.ChatMessageMapper
import com.mimeza.fromm.data.datasource.network.model.MessageDataModel

/** The server's message with this device's translation of it, if any. */
fun MessageDataModel.toChatMessage(translatedMessage: TranslatedMessage?): ChatMessage =
    ChatMessageMapper.toChatMessage(this, translatedMessage)

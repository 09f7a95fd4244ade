/*
 * Converts chat message and emoticon network data models into app models. toChatMessage copies the
 * message fields across and merges an optional translation. It maps the nested mentioned message
 * and emoticon through toEmoticonItem when they are present. The class is abstract and holds only
 * static methods, so it is used without instances.
 */
package app.mapper;

import app.chat.message.ChatMessage;
import app.chat.model.EmoticonItem;
import app.chat.message.MentionedMessage;
import app.chat.model.TranslatedMessage;

import com.mimeza.fromm.data.datasource.network.model.EmoticonItemDataModel;
import com.mimeza.fromm.data.datasource.network.model.MessageDataModel;

public abstract class ChatMessageMapper {
    /**
     * Copies the six fields one to one; the argument must not be null, since its getters are
     * called on it directly.
     */
    public static final EmoticonItem toEmoticonItem(EmoticonItemDataModel emoticonItemDataModel) {
        String id = emoticonItemDataModel.getId();
        String packId = emoticonItemDataModel.getPackId();
        String imageUrl = emoticonItemDataModel.getImageUrl();
        String thumbnailUrl = emoticonItemDataModel.getThumbnailUrl();
        boolean isAnimated = emoticonItemDataModel.isAnimated();
        Integer displayOrder = emoticonItemDataModel.getDisplayOrder();
        return new EmoticonItem(id, packId, imageUrl, thumbnailUrl, isAnimated, displayOrder);
    }

    public static final ChatMessage toChatMessage(MessageDataModel messageDataModel, TranslatedMessage translatedMessage) {
        String translatedContent;
        String translatedCode;
        EmoticonItemDataModel mentionedEmoticonItem;
        String messageId = messageDataModel.getMessageId();
        String hostChatRoomId = messageDataModel.getHostChatRoomId();
        java.util.Date createdAt = messageDataModel.getCreatedAt();
        String type = messageDataModel.getType();
        String userType = messageDataModel.getUserType();
        String userId = messageDataModel.getUserId();
        String content = messageDataModel.getContent();
        String code = messageDataModel.getCode();
        // The short-circuit gives translatedContent the translated text only when a translation
        // exists and its text is non-null. For example, a translation with text set and a null
        // language code yields that text here and null for translatedCode.
        if (translatedMessage == null || (translatedContent = translatedMessage.getTranslatedText()) == null) {
            translatedContent = null;
        }
        if (translatedMessage == null || (translatedCode = translatedMessage.getLanguageCode()) == null) {
            translatedCode = null;
        }
        java.util.Date deletedAt = messageDataModel.getDeletedAt();
        java.util.Date reportedAt = messageDataModel.getReportedAt();
        String starChatId = messageDataModel.getStarChatId();
        String fanNick = messageDataModel.getFanNick();
        Boolean hasNick = messageDataModel.getHasNick();
        Long runningTime = messageDataModel.getRunningTime();
        java.util.Date existReplyAt = messageDataModel.getExistReplyAt();
        String thumbnail = messageDataModel.getThumbnail();
        Boolean isBestFriend = messageDataModel.isBestFriend();
        MessageDataModel.MentionedMessageDataModel mentionedMessage = messageDataModel.getMentionedMessage();
        // The mentioned message is rebuilt from its own fields with null in the fourth and fifth
        // positions; its emoticon is mapped only when present, and null is passed otherwise.
        MentionedMessage mentioned = mentionedMessage != null ? new MentionedMessage(mentionedMessage.getMessageId(), mentionedMessage.getUserId(), mentionedMessage.getContent(), null, null, mentionedMessage.getDeletedAt(), mentionedMessage.getReportedAt(), (mentionedEmoticonItem = mentionedMessage.getEmoticonItem()) != null ? toEmoticonItem(mentionedEmoticonItem) : null) : null;
        Long version = messageDataModel.getVersion();
        EmoticonItemDataModel emoticonItem = messageDataModel.getEmoticonItem();
        EmoticonItem emoticon = emoticonItem != null ? toEmoticonItem(emoticonItem) : null;
        // The argument order must match the ChatMessage constructor; Boolean.FALSE in position 13
        // and null in position 23 are fixed values, not taken from the data model.
        return new ChatMessage(messageId, hostChatRoomId, createdAt, type, userType, userId, content, code, translatedContent, translatedCode, deletedAt, reportedAt, Boolean.FALSE, starChatId, fanNick, hasNick, runningTime, existReplyAt, thumbnail, isBestFriend, mentioned, version, null, emoticon);
    }
}

/*
 * Builds a ChatMessage by reading each snapshot field by name. The message id falls back to empty,
 * createdAt to Date(0), and other missing fields stay null. Nested maps are read through safe
 * casts, so a wrongly typed field gives a default instead of throwing. The translations, isHidden
 * and versionWhenSaved never come from the document.
 */
package snapshot

import app.chat.message.ChatMessage
import app.chat.message.MentionedMessage
import app.chat.model.EmoticonItem
import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date

/**
 * A chat message kept as a Firestore document: the document id is the message id and the fields
 * carry the server's MessageDataModel names (the emoticon under "emoticon"), dates as Timestamps.
 */
fun DocumentSnapshot.toChatMessage(): ChatMessage = ChatMessage(
    messageId = id,
    hostChatRoomId = getString("hostChatRoomId").orEmpty(),
    createdAt = getDate("createdAt") ?: Date(0),
    type = getString("type"),
    userType = getString("userType"),
    userId = getString("userId").orEmpty(),
    content = getString("content"),
    code = getString("code"),
    translatedContent = null,
    translatedCode = null,
    deletedAt = getDate("deletedAt"),
    reportedAt = getDate("reportedAt"),
    isHidden = false,
    starChatId = getString("starChatId"),
    fanNick = getString("fanNick"),
    hasNick = getBoolean("hasNick"),
    runningTime = getLong("runningTime"),
    existReplyAt = getDate("existReplyAt"),
    thumbnail = getString("thumbnail"),
    isBestFriend = getBoolean("isBestFriend"),
    mentionedMessage = (get("mentionedMessage") as? Map<*, *>)?.let {
        // Nested dates arrive as Timestamps rather than Dates, so they are converted here; the two
        // nulls fill the parameters after content.
        MentionedMessage(
            it["messageId"] as? String ?: "", it["userId"] as? String ?: "", it["content"] as? String ?: "", null, null,
            (it["deletedAt"] as? com.google.firebase.Timestamp)?.toDate(), (it["reportedAt"] as? com.google.firebase.Timestamp)?.toDate(),
            (it["emoticon"] as? Map<*, *>)?.toEmoticonItem()
        )
    },
    version = getLong("version"),
    versionWhenSaved = null,
    emoticonItem = (get("emoticon") as? Map<*, *>)?.toEmoticonItem(),
)

/**
 * num is read as Number, so a stored Long converts with toInt.
 */
private fun Map<*, *>.toEmoticonItem() = EmoticonItem(
    this["id"] as? String ?: "", this["packId"] as? String ?: "", this["imageUrl"] as? String ?: "",
    this["thumbnailUrl"] as? String, this["isAnimated"] as? Boolean ?: false, (this["num"] as? Number)?.toInt() ?: 0,
)

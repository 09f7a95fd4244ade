// Stand-in: the chat SDK's message (not in the tree, not served): its id, the request id of a
// message still being sent, the channel it belongs to, its text and sending state.
package com.sendbird.android.message

open class BaseMessage(
    val messageId: Long,
    val requestId: String,
    val channelUrl: String,
    val message: String,
    val createdAt: Long,
    var sendingStatus: SendingStatus,
) {
    fun summarizedToString(): String =
        "BaseMessage(messageId=$messageId, requestId=$requestId, createdAt=$createdAt, sendingStatus=$sendingStatus)"
}

class UserMessage(messageId: Long, requestId: String, channelUrl: String, message: String, createdAt: Long, sendingStatus: SendingStatus) :
    BaseMessage(messageId, requestId, channelUrl, message, createdAt, sendingStatus)

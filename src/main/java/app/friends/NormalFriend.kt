/*
 * ChatRoomDetail with a start date, a ChatEvent status and chat room ids.
 */
package app.friends

import java.util.Date

data class NormalFriend(
    override val arti: Arti,
    val startAt: Date,
    override val dDay: Int,
    val status: ChatEvent,
    val chatRoomId: String,
    val hostChatRoomId: String?,
    override val sharedUrl: String?
) : ChatRoomDetail()

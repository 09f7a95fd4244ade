/*
 * Describes a ChatRoomDetail with start and end dates, ticketMonth, a renewal flag and chat room
 * ids.
 */
package app.friends

import java.util.Date

data class BestFriend(
    override val arti: Arti,
    val startAt: Date,
    val endAt: Date,
    override val dDay: Int,
    val ticketMonth: Int,
    val isAutoRenewal: Boolean,
    val chatRoomId: String,
    val hostChatRoomId: String?,
    override val sharedUrl: String?
) : ChatRoomDetail() {

    /**
     * Returns a copy that differs only in isAutoRenewal; the receiver is left unchanged.
     */
    fun withAutoRenewal(newAutoRenewal: Boolean): BestFriend {
        return copy(isAutoRenewal = newAutoRenewal)
    }
}

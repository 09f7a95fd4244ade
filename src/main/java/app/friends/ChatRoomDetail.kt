/*
 * Sealed base giving every friend entry arti, dDay and sharedUrl.
 */
package app.friends

sealed class ChatRoomDetail {
    abstract val arti: Arti
    abstract val dDay: Int
    abstract val sharedUrl: String?
}

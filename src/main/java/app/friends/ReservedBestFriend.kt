/*
 * ChatRoomDetail carrying only arti, dDay and sharedUrl, plus a fixed chatRoomId.
 */
package app.friends

data class ReservedBestFriend(
    override val arti: Arti,
    override val dDay: Int,
    override val sharedUrl: String?
) : ChatRoomDetail() {
    val chatRoomId = ""

    /**
     * The generated toString covers only constructor properties, so this override adds the
     * body-declared chatRoomId.
     */
    override fun toString(): String {
        return "ReservedBestFriend(arti=$arti, dDay=$dDay, chatRoomId=$chatRoomId, sharedUrl=$sharedUrl)"
    }
}

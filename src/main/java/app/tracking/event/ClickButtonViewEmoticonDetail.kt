/*
 * Builds the event payload for a button tap that opens an emoticon pack's detail. It ties the pack
 * id to the room host's id and name and to the id of the message the tap came from.
 */
package app.tracking.event

import app.chat.model.ChatRoomDetail
import app.chat.tracking.ChatEventTracker
import org.json.JSONObject

data class ClickButtonViewEmoticonDetail(
    val chatRoomDetail: ChatRoomDetail,
    val messageId: String,
    val packId: String,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("star_id", chatRoomDetail.host.userId)
        root.put("artist_name", chatRoomDetail.host.nameAdmin)
        root.put("artist_message_id", messageId)
        root.put("emoticon_pack_id", packId)
        return root
    }

}

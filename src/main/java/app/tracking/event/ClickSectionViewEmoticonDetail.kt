/*
 * Builds the event payload for opening an emoticon pack's detail from a section. It carries only
 * the room host's id and name plus the pack id, with no message id.
 */
package app.tracking.event

import app.chat.model.ChatRoomDetail
import app.chat.tracking.ChatEventTracker
import org.json.JSONObject

data class ClickSectionViewEmoticonDetail(
    val chatRoomDetail: ChatRoomDetail,
    val packId: String,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("star_id", chatRoomDetail.host.userId)
        root.put("artist_name", chatRoomDetail.host.nameAdmin)
        root.put("emoticon_pack_id", packId)
        return root
    }

}

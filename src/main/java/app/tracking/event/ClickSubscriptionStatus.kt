/*
 * Builds the payload for a tap on the subscription status in a chat room. It pairs the host's id,
 * name and friend level with the caller's renewal type and fixed screen and service names.
 */
package app.tracking.event

import app.chat.model.ChatRoomDetail
import app.chat.tracking.ChatEventTracker
import app.chat.model.Host.Relationship
import org.json.JSONObject

data class ClickSubscriptionStatus(
    val chatRoomDetail: ChatRoomDetail,
    val renewalType: String,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        val host = chatRoomDetail.host
        // Only BEST_FRIEND maps to "best"; every other relationship, FAREWELL included, is
        // reported as "general".
        val friendStatus = if (host.relationship == Relationship.BEST_FRIEND) "best" else "general"

        val root = JSONObject()
        root.put("star_id", host.userId)
        root.put("artist_name", host.nameAdmin)
        root.put("friend_status", friendStatus)
        root.put("renewal_type", renewalType)
        root.put("screen_name", "chatroom")
        root.put("service_name", "message")
        return root
    }

}

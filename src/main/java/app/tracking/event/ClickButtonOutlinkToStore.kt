/*
 * Builds the analytics payload for a tap on an emoticon pack's store link, recording the pack's id
 * and name, the link with fixed campaign parameters, and a fixed screen name.
 */
package app.tracking.event

import app.chat.model.EmoticonPack
import app.chat.tracking.ChatEventTracker
import org.json.JSONObject

data class ClickButtonOutlinkToStore(
    val emoticonPack: EmoticonPack,
    val url: String,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("emoticon_pack_id", emoticonPack.id)
        root.put("emoticon_name", emoticonPack.nameAdmin)
        root.put("outlink_url", url + "?utm_source=in-app-general&utm_medium=general&utm_campaign=onsite_emoticon_detail&utm_content=-&utm_term=view_detail_emoticon")
        root.put("screen_name", "emoticon_detail")
        return root
    }

}

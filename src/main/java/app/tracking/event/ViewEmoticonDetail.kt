/*
 * Builds the payload for viewing an emoticon pack's detail, reporting the pack's id and name and
 * whether the user can use it.
 */
package app.tracking.event

import app.chat.model.EmoticonPack
import app.chat.tracking.ChatEventTracker
import app.chat.model.EmoticonPack.PurchaseState
import org.json.JSONObject

data class ViewEmoticonDetail(
    val emoticonPack: EmoticonPack,
) : ChatEventTracker() {

    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("emoticon_pack_id", emoticonPack.id)
        root.put("emoticon_name", emoticonPack.nameAdmin)
        // Access is true for every purchase state except NEED_PURCHASE.
        root.put("has_access", emoticonPack.purchaseState != PurchaseState.NEED_PURCHASE)
        return root
    }

}

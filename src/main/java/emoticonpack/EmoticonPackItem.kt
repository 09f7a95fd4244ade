package emoticonpack

import app.chat.model.EmoticonPack
import java.util.Date

/** One of the fan's own emoticon packs as my-emoticons lists it: the pack and its term (end, auto-renewal). */
data class EmoticonPackItem(
    val emoticonPack: EmoticonPack,
    val endAt: Date?,
    val autoRenewal: Boolean,
    val renewalAt: Date?,
)

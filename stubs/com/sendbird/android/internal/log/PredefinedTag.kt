// Stand-in: the chat SDK's log tags (not in the tree, not served).
package com.sendbird.android.internal.log

enum class PredefinedTag(private val value: String) {
    DEFAULT("SB"), API("SB-API"), AUTO_RESENDER("SB-AR"), CHANNEL_SYNC("SB-CS"), CONNECTION("SB-CONN"),
    DB("SB-DB"), MESSAGE_SYNC("SB-MS"), PINGER("SB-PING");

    fun tag(): String = value
}

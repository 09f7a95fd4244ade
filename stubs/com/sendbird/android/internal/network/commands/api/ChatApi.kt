// Stand-in: the chat SDK's chat API routes used here (not in the tree).
package com.sendbird.android.internal.network.commands.api

enum class ChatApi(private val url: String) {
    OPENCHANNELS_CHANNELURL("/v3/open_channels/%s"),
    OPENCHANNELS_CHANNELURL_METADATA("/v3/open_channels/%s/metadata"),
    GROUPCHANNELS_CHANNELURL_METADATA("/v3/group_channels/%s/metadata"),
    OPENCHANNELS_CHANNELURL_METACOUNTER("/v3/open_channels/%s/metacounter"),
    GROUPCHANNELS_CHANNELURL_METACOUNTER("/v3/group_channels/%s/metacounter");

    fun publicUrl(): String = url
}

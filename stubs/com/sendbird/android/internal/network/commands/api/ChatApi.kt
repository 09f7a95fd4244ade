// Stand-in: the chat SDK's chat API routes used here (not in the tree).
package com.sendbird.android.internal.network.commands.api

enum class ChatApi(private val url: String) {
    OPENCHANNELS_CHANNELURL("/v3/open_channels/%s"),
    OPENCHANNELS_CHANNELURL_METADATA("/v3/open_channels/%s/metadata"),
    GROUPCHANNELS_CHANNELURL_METADATA("/v3/group_channels/%s/metadata"),
    OPENCHANNELS_CHANNELURL_METACOUNTER("/v3/open_channels/%s/metacounter"),
    GROUPCHANNELS_CHANNELURL_METACOUNTER("/v3/group_channels/%s/metacounter"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("/v3/open_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("/v3/group_channels/%s/mute/%s"),
    APPLICATIONS_SETTINGS("/v3/applications/settings");

    fun publicUrl(): String = url

    /** The route of the public API, or (false) of the SDK's own API under /v3/sdk. */
    fun url(isPublic: Boolean): String = if (isPublic) url else url.replaceFirst("/v3/", "/v3/sdk/")
}

// Stand-in: the chat SDK's group channel list orders (not in the tree, not served).
package com.sendbird.android.channel.query

enum class GroupChannelListQueryOrder(val value: String) {
    CHRONOLOGICAL("chronological"), LATEST_LAST_MESSAGE("latest_last_message"),
    CHANNEL_NAME_ALPHABETICAL("channel_name_alphabetical"), METADATA_VALUE_ALPHABETICAL("metadata_value_alphabetical");
}

// Stand-in: the chat SDK's channel kinds (not in the tree, not served).
package com.sendbird.android.channel

enum class ChannelType(val value: String) { OPEN("open"), GROUP("group"), FEED("feed") }

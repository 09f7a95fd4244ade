// Stand-in: the chat SDK's tag of who asked for messages (not in the tree, not served).
package com.sendbird.android.internal.network.commands.api.message

enum class GetMessagesSource { EXTERNAL, EXTERNAL_LEGACY, MESSAGE_SYNC, MESSAGE_FILL }

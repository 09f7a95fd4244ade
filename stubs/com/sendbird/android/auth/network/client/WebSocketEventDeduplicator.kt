// Stand-in: the chat SDK's record of socket events already handled, by unique_id (not in the tree).
package com.sendbird.android.auth.network.client

internal class WebSocketEventDeduplicator {
    val events: MutableSet<String> = HashSet()
}

// Stand-in: the chat SDK's reasons for a logout (not in the tree, not served).
package com.sendbird.android.auth.network.connection

enum class LogoutReason { NORMAL, EXTERNAL_DISCONNECT, LOGI_EXCEPTION, SESSION_TOKEN_REVOKED, WEB_SOCKET_NOT_CONNECTED }

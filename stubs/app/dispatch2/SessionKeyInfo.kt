// Stand-in: the chat SDK's session key with the services it opens (not in the tree, not served).
package app.dispatch2

import com.sendbird.android.auth.constant.Service

internal data class SessionKeyInfo(val sessionKey: String, val services: List<Service>)

// Stand-in: the chat SDK's kinds of HTTP client (not in the tree, not served).
package com.sendbird.android.auth.network.client

enum class OkHttpType { DEFAULT, LONG, BACK_SYNC }

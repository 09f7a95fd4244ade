// Stand-in: the chat SDK's kinds of HTTP client (not in the tree, not served).
package com.sendbird.android.auth.network.client

enum class OkHttpType(val value: String) { DEFAULT("default"), LONG("long"), BACK_SYNC("back_sync") }

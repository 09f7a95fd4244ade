// Stand-in: the chat SDK's product and platform names for its user agent (not in the tree).
package com.sendbird.android.internal.sb

enum class SendbirdProduct(val value: String) { CHAT("chat"), AUTH("auth") }

enum class SendbirdPlatform(val value: String) { ANDROID("android") }

// Stand-in: the chat SDK's web socket frame compression setting (not in the tree, not served).
package com.sendbird.android.auth.network

enum class CompressionType { NONE, GZIP }

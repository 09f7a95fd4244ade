// Stand-in: the chat SDK's auth module constants (not in the tree, not served): its version.
package com.sendbird.android.auth

object AuthInstances {
    const val version: String = "4.0.0"
}

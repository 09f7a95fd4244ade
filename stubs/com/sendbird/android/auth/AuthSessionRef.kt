// Stand-in: the chat SDK's back reference from the user cache to its SDK instance (not in the tree):
// the cache is built before the instance's request queue, so it reaches the queue through this.
package com.sendbird.android.auth

internal class AuthSessionRef(val main: SendbirdAuthMain)

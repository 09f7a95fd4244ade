// Stand-in: the chat SDK's REST paths for users (not in the tree, not served). publicUrl() is the
// path with %s for the user id (and further values) that callers fill in with String.format.
package com.sendbird.android.auth.network.commands.api

enum class AuthApi(private val url: String) {
    USERS_USERID("/v3/users/%s"),
    USERS_USERID_SESSION_KEY("/v3/users/%s/session_key"),
    USERS_USERID_PUSH_UPDATE("/v3/users/%s/push/%s/%s");

    fun publicUrl(): String = url
}

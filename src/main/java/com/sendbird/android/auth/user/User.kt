// The chat SDK's user (the tree lacks it; written from its callers), read from a LOGI reply or a user event.
package com.sendbird.android.auth.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext

internal open class User(val context: SendbirdAuthContext, json: JsonObject) {
    val userId: String = json.get("user_id")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    var nickname: String = json.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    var profileUrl: String = json.get("profile_url")?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    override fun toString() = "User(userId=$userId, nickname=$nickname)"
}

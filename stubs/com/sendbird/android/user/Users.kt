// Stand-in: the chat SDK's users as the chat hands them out (not in the tree, not served): the
// connected user, a message's sender and a muted or banned user, each read from the server's user JSON.
package com.sendbird.android.user

import com.google.gson.JsonObject

open class User internal constructor(json: JsonObject) {
    val userId: String = json.get("user_id")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    val nickname: String = json.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    val profileUrl: String = json.get("profile_url")?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    override fun toString() = "${javaClass.simpleName}(userId=$userId, nickname=$nickname)"
}

class Sender internal constructor(json: JsonObject) : User(json)

class RestrictedUser internal constructor(json: JsonObject) : User(json)

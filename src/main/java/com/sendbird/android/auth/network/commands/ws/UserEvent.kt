/*
 * Wraps one user event JSON object. The category is read eagerly from cat, while friend
 * discoveries, blocker and blockee are built as User objects from the data object only when first
 * read.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.user.User
import com.sendbird.android.auth.user.UserEventCategory
import java.util.Objects

internal class UserEvent(val context: SendbirdAuthContext, private val eventJson: JsonObject) {
    // Unknown category values fall back to CATEGORY_NONE.
    val category: UserEventCategory = JsonUtils.getIntOrDefault(eventJson, "cat", 0).let { cat ->
        UserEventCategory.values().firstOrNull { it.category == cat } ?: UserEventCategory.CATEGORY_NONE
    }

    /**
     * Null when data is missing; then the list is empty and both users are null.
     */
    private val data = JsonUtils.getJsonObjectOrNull(eventJson, "data")
    /**
     * The lazy delegate builds the list once and returns the same list on later reads.
     */
    val friendDiscoveries: List<User> by lazy {
        data?.let {
            val discoveries = JsonUtils.getJsonObjectListOrDefault(it, "friend_discoveries", emptyList())
            discoveries.map { json -> User(context, json) }
        } ?: emptyList()
    }
    val blocker: User? by lazy {
        data?.let { JsonUtils.getJsonObjectOrNull(it, "blocker") }?.let {
            User(context, it)
        }
    }
    val blockee: User? by lazy {
        data?.let { JsonUtils.getJsonObjectOrNull(it, "blockee") }?.let {
            User(context, it)
        }
    }

    /**
     * Equality and hashCode use only the category, so two events with the same category but
     * different data compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is UserEvent -> other.category == category
            else -> false
        }
    }

    override fun hashCode(): Int = Objects.hash(category)

    override fun toString(): String {
        return "UserEvent{obj=$eventJson, category=$category}"
    }
}

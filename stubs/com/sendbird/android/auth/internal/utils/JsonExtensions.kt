// Stand-in: the chat SDK's message for a missing JSON value, as an extension (not in the tree).
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonObject

internal fun JsonObject.expectedValueMessage(type: String, key: String): String = JsonUtils.expectedValueMessage(this, type, key)

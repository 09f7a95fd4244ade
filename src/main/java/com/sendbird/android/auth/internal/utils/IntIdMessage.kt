/*
 * Builds, when invoked, the message saying the JSON field "id" was expected to hold an Int.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonObject

internal class IntIdMessage(private val json: JsonObject): () -> String {
    private val key = "id"

    override fun invoke(): String = json.expectedValueMessage("Int", key)
}

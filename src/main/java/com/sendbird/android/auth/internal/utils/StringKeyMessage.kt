package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonObject

internal class StringKeyMessage(private val json: JsonObject, private val key: String): () -> String {
    /**
     * Reports the given key as expecting a String.
     */
    override fun invoke(): String = json.expectedValueMessage("String", key)
}

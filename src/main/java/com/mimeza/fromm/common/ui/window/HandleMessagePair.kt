package com.mimeza.fromm.common.ui.window

import org.json.JSONObject

fun CommonUiFragment<*, *>.handleMessagePair(pair: Pair<*, *>) {
    // first must be a String and second a JSONObject, or these casts throw.
    com.bumptech.glide.f_2.F0(this, pair.first as String, pair.second as JSONObject)
}

package com.mimeza.fromm.common.ui.window

import app.mixpanel.messages.AnalyticsLogger
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import org.json.JSONObject

fun CommonUiFragment<*, *>.handleMessagePair(pair: Pair<*, *>) {
    // first must be a String and second a JSONObject or null, or these casts throw.
    AnalyticsLogger(AnalyticsLogger.Mixpanel.getInstance(requireContext())).track(pair.second as JSONObject?, pair.first as String)
}

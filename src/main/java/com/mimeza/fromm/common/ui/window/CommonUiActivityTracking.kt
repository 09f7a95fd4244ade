/*
 * Sends an analytics event, given as a pair of a name and optional properties, through the
 * activity's Mixpanel client.
 */
package com.mimeza.fromm.common.ui.window

import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import org.json.JSONObject

fun CommonUiActivity.trackEvent(pair: Pair<String, JSONObject?>) {
    val (eventName, eventProperties) = pair
    mixpanelAPI.track(eventProperties, eventName)
}

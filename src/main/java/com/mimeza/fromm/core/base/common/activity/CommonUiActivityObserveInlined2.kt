/*
 * Forwards a stored string and JSON pair to the activity's JSON handler, JSON first, whenever
 * onValue runs.
 */
package com.mimeza.fromm.core.base.common.activity

import org.json.JSONObject

internal class CommonUiActivityObserveInlined2(
    private val activity: CommonUiActivity,
    private val pair: Pair<String, JSONObject>,
) {
    fun onValue() {
        activity.handleJson(pair.second, pair.first)
    }
}

/*
 * Forwards only MyProfileEffect.Navigation values to upstream and drops every other value, so the
 * downstream cast always succeeds.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import kotlinx.coroutines.flow.FlowCollector

class ProfileLaunchEventFilter(
    val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val k_2 = value
        if (k_2 is MyProfileEffect.Navigation) {
            upstream.emit(k_2)
        }
    }
}

/*
 * When onValue is called, hands one activity event's payload and flag to the activity's global
 * popup manager, together with the activity.
 */
package com.mimeza.fromm.core.base.common.activity

import event.ActivityEvent
import payload.EventPayload

internal class CommonUiActivityObserveWithOnCreate2(
    private val activity: CommonUiActivity,
    private val event: ActivityEvent,
) {
    fun onValue() {
        if (event is ActivityEvent) {
            val flag = event.flag
            // Casting the payload to EventPayload throws if the event carries another type.
            activity.globalPopupManager().handle(
                activity = activity,
                payload = event.payload as EventPayload,
                flag = flag,
            )
        }
    }
}

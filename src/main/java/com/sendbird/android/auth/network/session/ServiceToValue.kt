/*
 * Turns a Service into its value so service lists can be joined as text.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.constant.Service

internal object ServiceToValue : (Service) -> CharSequence {
    override operator fun invoke(service: Service): CharSequence {
        return service.value
    }
}

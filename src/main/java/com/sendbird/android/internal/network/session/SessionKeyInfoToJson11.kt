package com.sendbird.android.internal.network.session

import com.sendbird.android.internal.constant.Service

/*
 *
 *   Converts a service type into its raw value.
 *
 */
internal object SessionKeyInfoToJson11 : (Service) -> String {

    /**
     * Chat maps to "chat", Feed to "feed"; weight is dropped.
     */
    override fun invoke(it: Service): String = it.value

}

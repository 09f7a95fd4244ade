/*
 * Builds the stats collector manager when invoked. Its request sender pushes each request through
 * main's request queue and blocks on get() until the response arrives, then casts it to Response.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.stat.StatCollectorManager

internal class StatCollectorManagerInitializer(
    private val main: SendbirdAuthMain
) : () -> Any? {

    override fun invoke(): Any? {
        return StatCollectorManager(
            context = main.authContext,
            requestSender = { request ->
                main.requestQueue.sendRequest(request, null).get() as Response
            }
        )
    }
}

/*
 * Creates an AckDispatcher that shares the router's auth context.
 */
package com.sendbird.android.auth.network.client

internal class CommandRouterAckDispatcherInitializer(val router: CommandRouter) : () -> AckDispatcher {
    override fun invoke() = AckDispatcher(router.context)
}

/*
 * Returns the router context's configured request deduplicator, or null when the config or its
 * deduplicator is absent.
 */
package com.sendbird.android.auth.network.client

internal class ApiRequestDeduplicatorInitializer(
    val context: CommandRouter
) : () -> ApiRequestDeduplicator? {
    override fun invoke(): ApiRequestDeduplicator? {
        return context.context.config?.apiRequestDeduplicator
    }
}

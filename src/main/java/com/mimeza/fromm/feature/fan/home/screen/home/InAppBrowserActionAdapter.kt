/*
 * Adapts a plain InAppBrowserAction callback to the suspend function type that
 * homeScreenEffectBaseEvent expects.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

private class InAppBrowserActionAdapter(private val receiver: (InAppBrowserAction) -> Unit) :
    suspend (InAppBrowserAction) -> Unit {
    override suspend fun invoke(action: InAppBrowserAction) {
        receiver(action)
    }
}

/*
 * Refresh action that does nothing when invoked and has no side effects.
 */
package com.mimeza.fromm.fan.handler

internal object RefreshChatDataAction : () -> Unit {
    override fun invoke() {
        // nothing
    }
}

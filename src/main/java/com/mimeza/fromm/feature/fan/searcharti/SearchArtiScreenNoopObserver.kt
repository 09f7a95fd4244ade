/*
 * An action handler that drops every action it is given.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.fn.d as SearchArtiAction

internal object SearchArtiScreenNoopObserver : (SearchArtiAction) -> Unit {
    override fun invoke(action: SearchArtiAction) {
        // Default handler: ignores the action.
    }
}

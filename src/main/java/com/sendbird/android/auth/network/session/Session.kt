/*
 * Holds one user's current session key and service list, and persists each accepted key for that
 * user. setSessionKey is synchronized, so concurrent replacements compare and write one at a time.
 */
package com.sendbird.android.auth.network.session

import logging.Logger2
import app.dispatch2.SessionKeyInfo

internal data class Session(
    private val userId: String,
    var sessionKeyInfo: SessionKeyInfo?,
    private val sessionKeyPrefs: SessionKeyPrefs
) {

    @Synchronized
    fun setSessionKey(newInfo: SessionKeyInfo): Boolean {
        Logger2.debug(">> Session::setSessionKey(), current service=${sessionKeyInfo?.services}, new service=${newInfo.services}")
        sessionKeyInfo?.let {
            // Current info with no services has no priority, so the new info always replaces it.
            val currentServicePriority = it.services.maxOfOrNull { service -> service.weight } ?: return@let
            // A new info with no services counts as equal to the current priority, so it still
            // replaces. Example: current weights {1, 3}, new weights {2} gives 3 > 2, so the new
            // key is skipped.
            val newServicePriority = newInfo.services.maxOfOrNull { service -> service.weight } ?: currentServicePriority

            if (currentServicePriority > newServicePriority) {
                Logger2.debug("Current service priority is higher than new one. Skip setting session key.")
                return false
            }
        }

        // The in-memory key is updated before the save, so it stays set even if the save fails and
        // is only logged.
        sessionKeyInfo = newInfo
        SessionKeyPrefs.saveSessionKey(
            newInfo,
            sessionKeyPrefs,
            userId
        )

        return true
    }
}

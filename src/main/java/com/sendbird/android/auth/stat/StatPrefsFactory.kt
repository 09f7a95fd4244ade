/*
 * Builds a new StatPrefs from the manager's Android context on every call.
 */
package com.sendbird.android.auth.stat

private class StatPrefsFactory(
    private val statCollectorManager: StatCollectorManager,
) : () -> StatPrefs by { StatPrefs(statCollectorManager.context.context) }

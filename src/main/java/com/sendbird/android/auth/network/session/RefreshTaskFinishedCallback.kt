package com.sendbird.android.auth.network.session

/**
 * Called with no arguments once a refresh task finishes; returns nothing.
 */
internal class RefreshTaskFinishedCallback(private val manager: SessionManagerImpl) : () -> Unit {

    // Nothing has to be done once a refresh task has finished.
    override fun invoke() {
    }
}

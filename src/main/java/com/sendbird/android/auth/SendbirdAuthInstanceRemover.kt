/*
 * Removes the initParams.b entry from k_2.a, synchronizing on that same object while it does so.
 */
package com.sendbird.android.auth

private class SendbirdAuthInstanceRemover(private val initParams: m_2) :
    () -> Unit {
    override fun invoke() {
        val instances = k_2.a
        synchronized(instances) {
            instances.remove(initParams.b)
        }
    }
}

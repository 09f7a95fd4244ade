/*
 * Supplies a single shared function object whose invocation does nothing.
 */
package com.sendbird.android.auth

internal object OnDestroyCallback : () -> Unit {

    override fun invoke() {
    }
}

/*
 * Wraps a logout handler as a function object, so that invoking it runs the wrapped lambda.
 */
package com.sendbird.android.auth

internal class LogoutCallback(
    private val handleExistingUserLogout: () -> Unit
) : () -> Unit {

    override fun invoke() {
        handleExistingUserLogout.invoke()
    }
}

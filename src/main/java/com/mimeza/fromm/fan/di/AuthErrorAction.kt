/*
 * When invoked, runs the application's network-error logout, then its unauthorized logout; the
 * stored context must be a FanApplication or the cast throws.
 */
package com.mimeza.fromm.fan.di

import android.content.Context

import com.mimeza.fromm.fan.FanApplication

internal class AuthErrorAction(
    private val applicationContext: Context,
) : () -> Unit {
    override fun invoke() {
        with(applicationContext as FanApplication) {
            handleNetworkConnectionErrorLogOut()
            handleUnauthorizedExceptionLogout()
        }
    }
}

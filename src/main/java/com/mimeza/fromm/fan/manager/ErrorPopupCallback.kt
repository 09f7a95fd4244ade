package com.mimeza.fromm.fan.manager

import androidx.fragment.app.r_2

import com.mimeza.fromm.fan.FanApplication

internal class ErrorPopupCallback(
    private val toLogin: Boolean,
    private val manager: GlobalPopupManager,
) : (r_2) -> Unit {
    override fun invoke(dialog: r_2) {
        dialog.j(false, false)

        // Only with toLogin set does this also log out; the manager context must then be
        // FanApplication.
        if (toLogin) {
            with(manager.context as FanApplication) {
                handleNetworkConnectionErrorLogOut()
                handleUnauthorizedExceptionLogout()
            }
        }
    }
}

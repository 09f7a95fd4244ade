package com.mimeza.fromm.fan.manager

import androidx.fragment.app.r_2

import com.mimeza.fromm.fan.FanApplication

internal class DuplicateLogInPopupCallback(
    private val manager: GlobalPopupManager,
) : (r_2) -> Unit {
    override fun invoke(dialog: r_2) {
        dialog.j(false, false)
        // Runs both logout handlers; the manager context must be the FanApplication instance.
        with(manager.context as FanApplication) {
            handleNetworkConnectionErrorLogOut()
            handleUnauthorizedExceptionLogout()
        }
    }
}

/*
 * Closes the duplicate-login dialog, then logs out through both FanApplication handlers.
 */
package com.mimeza.fromm.fan.manager

import androidx.fragment.app.DialogFragment

import com.mimeza.fromm.fan.FanApplication

internal class DuplicateLogInPopupCallback(
    private val manager: GlobalPopupManager,
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        // The network-error logout runs before the unauthorized logout, and the cast throws unless
        // the manager's context is a FanApplication.
        with(manager.context as FanApplication) {
            handleNetworkConnectionErrorLogOut()
            handleUnauthorizedExceptionLogout()
        }
    }
}

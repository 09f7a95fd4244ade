/*
 * Dismisses the error dialog on every invocation and, only when toLogin is true, runs both
 * FanApplication logout handlers in order.
 */
package com.mimeza.fromm.fan.manager

import androidx.fragment.app.DialogFragment

import com.mimeza.fromm.fan.FanApplication

internal class ErrorPopupCallback(
    private val toLogin: Boolean,
    private val manager: GlobalPopupManager,
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()

        // With toLogin false the dialog just closes, and the context cast is never reached.
        if (toLogin) {
            with(manager.context as FanApplication) {
                handleNetworkConnectionErrorLogOut()
                handleUnauthorizedExceptionLogout()
            }
        }
    }
}

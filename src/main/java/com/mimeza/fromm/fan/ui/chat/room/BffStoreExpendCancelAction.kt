/*
 * Stateless cancel handler that calls j(false, false) on the given r_2.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.r_2

internal object BffStoreExpendCancelAction : (r_2) -> Unit {
  override fun invoke(dialog: r_2) = dialog.j(false, false)
}

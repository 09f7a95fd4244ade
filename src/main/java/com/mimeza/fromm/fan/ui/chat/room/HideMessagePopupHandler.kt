/*
 * Dialog callback that only dismisses the dialog and triggers nothing else.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.DialogFragment

object HideMessagePopupHandler : Function1<DialogFragment, Unit> {
  override fun invoke(r: DialogFragment) { r.dismiss() }
}

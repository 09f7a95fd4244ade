package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.r_2

/**
 * Stateless singleton, so every caller shares this one instance safely.
 */
object HideMessagePopupHandler : Function1<r_2, Unit> {
  override fun invoke(r: r_2) { r.j(false, false) }
}

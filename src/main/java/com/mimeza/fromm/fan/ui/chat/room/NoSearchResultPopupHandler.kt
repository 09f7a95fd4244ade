/*
 * Stateless callback that calls j(false, false) on the given r_2 and does nothing else.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.r_2

object NoSearchResultPopupHandler : Function1<r_2, Unit> {
  override fun invoke(r: r_2) { r.j(false, false) }
}

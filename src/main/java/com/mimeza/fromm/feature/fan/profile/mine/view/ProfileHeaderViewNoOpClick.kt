/*
 * A no-argument click callback that does nothing, for slots that require a handler.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

internal object ProfileHeaderViewNoOpClick : Function0<Unit> {

  override operator fun invoke() {
  }
}

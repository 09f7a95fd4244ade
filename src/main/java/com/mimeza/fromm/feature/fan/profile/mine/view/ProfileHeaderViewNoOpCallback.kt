/*
 * A no-argument callback that does nothing, for wherever a Function0 handler is required.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

internal object ProfileHeaderViewNoOpCallback : Function0<Unit> {

  override operator fun invoke() {
  }
}

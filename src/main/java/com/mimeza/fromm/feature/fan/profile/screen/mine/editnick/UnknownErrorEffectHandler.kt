/*
 * Turns the unknown-error effect into an error dialog through the given callback; only
 * ShowUnknownError.INSTANCE triggers it.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import dialog.showErrorDialog

internal class UnknownErrorEffectHandler(
    private val showDialog: (Any?) -> Unit,
) {
  suspend operator fun invoke(effect: UnknownEffects) {
    when (effect) {
      ShowUnknownError.INSTANCE -> showErrorDialog(showDialog)
    }
  }
}

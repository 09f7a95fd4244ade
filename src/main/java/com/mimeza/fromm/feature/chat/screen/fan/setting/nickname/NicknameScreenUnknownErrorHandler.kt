/*
 * Turns the unknown-error effect into a dialog opened through the given visibility callback.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import dialog.openDialog

internal fun handleUnknownError(
  effect: NicknameEffect.UnknownError,
  showDialog: (Boolean) -> Unit,
) = when (effect) {
  NicknameEffect.UnknownError -> {
    openDialog(showDialog)
  }
}

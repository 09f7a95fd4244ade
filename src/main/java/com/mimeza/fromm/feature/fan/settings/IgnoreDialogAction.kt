/*
 * A no-op dialog-action callback: each action passed in is dropped and nothing changes.
 */
package com.mimeza.fromm.feature.fan.settings

import com.mimeza.fromm.common.compose.components.dialog.DialogAction

internal object IgnoreDialogAction : Function1<DialogAction, Unit> {
  override fun invoke(action: DialogAction) {
    // Dialog actions are ignored here.
  }
}

/*
 * Reacts to the keyboard closing: snapshotFlow emits each change of isKeyboardOpened, drop(1)
 * skips the value read at start, and BooleanFilterCollector lets only false through to
 * FocusRequestCollector with focusManager.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.feature.fan.auth.screen.email.component.FocusRequestCollector
import kotlinx.coroutines.flow.drop

internal suspend fun verifyEmailKeyboardFocus(
  isKeyboardOpened: State<Boolean>, focusManager: FocusManager
) {
  snapshotFlow { isKeyboardOpened.value }
    .drop(1)
    .collect(
      BooleanFilterCollector(
        FocusRequestCollector(
          focusManager,
          3
        )
      )
    )
}

/*
 * Watches the keyboard-open state and, each time it changes to closed after the first reading,
 * passes false on to a FocusRequestCollector built with the focus manager.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager

import com.mimeza.fromm.feature.fan.auth.screen.email.component.FocusRequestCollector

import kotlinx.coroutines.flow.drop

internal class PasswordContentEffect(
    private val isKeyboardOpened: State<Boolean>,
    private val focusManager: FocusManager
) {

    suspend fun run() {
        // drop(1) skips the value read at start, so only later changes count.
        snapshotFlow { isKeyboardOpened.value }.drop(1)
            .collect(
                PasswordFilterCollector(
                    FocusRequestCollector(focusManager, 1)
                )
            )
    }
}

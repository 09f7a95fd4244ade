package com.mimeza.fromm.feature.fan.auth.screen.password.component

import androidx.compose.runtime.N0_2
import androidx.compose.ui.focus.g_2
import androidx.navigation.compose.w_2

import com.mimeza.fromm.feature.fan.auth.screen.email.component.FocusRequestCollector

import kotlinx.coroutines.flow.j

internal class PasswordContentEffect(
    private val isKeyboardOpened: N0_2<Boolean>,
    private val focusManager: g_2
) {

    /**
     * Suspends while collecting. Only false values from the chain built on isKeyboardOpened reach
     * FocusRequestCollector with focusManager.
     */
    suspend fun run() {
        j.n(androidx.compose.runtime.b_2.A(w_2(isKeyboardOpened, 3)), 1)
            .collect(
                PasswordFilterCollector(
                    FocusRequestCollector(focusManager, 1)
                )
            )
    }
}

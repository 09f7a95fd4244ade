/*
 * Calls L_2.n with the negative of scrollState.a.l() and suspends until that call returns.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.foundation.X_2
import androidx.compose.foundation.gestures.L_2

internal suspend fun scrollToStart(scrollState: X_2) {
    val x = -scrollState.a.l()
    L_2.n(scrollState, x)
}

/*
 * Resolves a string resource for each of the six BroadcastEvent2 cases and shows it as a snackbar
 * through the caller's callback.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage

private fun handleSnackbarEffect(
    effect: BroadcastEvent2,
    context: Context,
    showSnackBar: (SnackbarMessage) -> Unit
) {
    // string resource ids
    val messageRes = when (effect) {
        EventOne -> 2131951811
        EventTwo -> 2131951812
        EventThree -> 2131951815
        EventFour -> 2131951810
        EventFive -> 2131951814
        EventSix -> 2131951813
    }

    // The text is resolved at call time through the given context, so it follows that context's
    // resources.
    val message = context.getString(messageRes)

    showSnackBar(
        SnackbarMessage(message)
    )
}

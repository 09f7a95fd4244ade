/*
 * Turns each browser side effect into one snack bar: the branch picks a string resource id,
 * context.getString resolves it, and showSnackBar receives the resulting message. The when is an
 * expression, so a new side effect needs an id here.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage

/** Shows the snack bar [BrowserSideEffect] maps to. */
internal suspend fun showSnackBarFor(
    event: BrowserSideEffect,
    context: Context,
    showSnackBar: (SnackbarMessage) -> Unit,
) {
    return showSnackBar(
        SnackbarMessage(
            context.getString(
                when (event) {
                    ImageSaved -> {
                        2131952469
                    }

                    ImageSaveFailed -> {
                        2131952470
                    }

                    ImageDeleted -> {
                        2131952471
                    }

                    LinkCopied -> {
                        2131952124
                    }

                    ShareFailed -> {
                        2131951662
                    }

                    // Even an unknown side effect still shows a message, with its own string id.
                    UnknownSideEffect -> {
                        2131952286
                    }
                },
            ),
        ),
    )
}

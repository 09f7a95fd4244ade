/*
 * Shows a snack bar with the message that belongs to the given navigator.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import android.content.Context
import com.mimeza.fromm.feature.mediabox.R

suspend fun showNavigatorMessage(
    navigator: AppNavigator,
    context: Context,
    showSnackBar: (String) -> Unit
) {
    // This when is an expression with no else branch, so a new navigator kind will not compile
    // until it is given a message.
    val message = when (navigator) {
        UserRepository -> context.getString(R.string.string_save_to_chat_1)
        FileRepository -> context.getString(R.string.string_save_to_arti_note)
        PhotoRepository -> context.getString(R.string.string_save_to_chat_2)
    }
    showSnackBar(message)
}

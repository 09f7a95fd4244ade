/*
 * Passes a non-null error to handleError; null does nothing.
 */
package com.mimeza.fromm.fan.ui.chat

private suspend fun ChatViewModel.hideMessageError(e: Throwable?) {
    if (e != null) {
        handleError(e)
    }
}

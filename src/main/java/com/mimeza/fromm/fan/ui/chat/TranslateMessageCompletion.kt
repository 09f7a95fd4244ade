/*
 * Ends translation loading, reporting any error first.
 */
package com.mimeza.fromm.fan.ui.chat

// 번역 완료
internal suspend fun ChatViewModel.translateMessageCompletion(error: Throwable?) {
    if (error != null) handleError(error)
    // Runs even after an error.
    loadingFlow.emit(false)
}

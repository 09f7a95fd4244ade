/*
 * Signals translation start; translateMessageCompletion later emits false.
 */
package com.mimeza.fromm.fan.ui.chat

// 번역 시작
internal suspend fun ChatViewModel.translateMessageStart() {
    loadingFlow.emit(true)
}

package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.feature.chat.component.UploadProgress
import kotlinx.coroutines.launch

/**
 * Publishes a single-file upload progress value; launching in viewModelScope lets non-suspending
 * callbacks call it, and each call starts its own coroutine.
 */
internal fun ArtiChatRoomViewModel.emitVideoProgress(progress: Int) {
    viewModelScope.launch {
        emitReducer(
            UpdateMediaUploadState(
                UploadProgress(
                    percentage = progress,
                    isCompleted = false,
                    count = 1,
                )
            )
        )
    }
}

/*
 * Cancels the emoticon download handler's current job, if there is one; when no job is set, the
 * call does nothing.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl
import java.util.concurrent.CancellationException

class CancelDownloadEmoticonUseCase(
    private val downloadEmoticonHandler: DownloadEmoticonHandlerImpl,
) {
    suspend operator fun invoke() {
        downloadEmoticonHandler.downloadJob?.cancel(CancellationException())
    }
}

package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.feature.chat.handler.EmoticonDownloadHandler
import java.util.concurrent.CancellationException

class CancelDownloadEmoticonUseCase(
    private val downloadEmoticonHandler: EmoticonDownloadHandler,
) {
    suspend operator fun invoke() {
        // Skipped when downloadJob is null; does not wait for the job to stop.
        downloadEmoticonHandler.downloadJob?.cancel(CancellationException())
    }
}

package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.exceptions.DownloadEmoticonException
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository
import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl
import java.io.IOException

/** How downloading an emoticon pack ended. */
sealed interface DownloadEmoticonsResult {
    data object Downloaded : DownloadEmoticonsResult
    data object NetworkError : DownloadEmoticonsResult
    data object Failed : DownloadEmoticonsResult
}

/**
 * Downloads a pack's emoticons: the items come from the repository, their images are saved on the
 * device, and the saved items are stored as the downloaded pack.
 */
class ChatMediaUseCase(
    private val downloadEmoticonHandler: DownloadEmoticonHandlerImpl,
    private val emoticonRepository: EmoticonRepository,
) {
    suspend operator fun invoke(param: EmoticonPackParam): DownloadEmoticonsResult = try {
        val items = emoticonRepository.getEmoticonItems(param.packId)
        val saved = downloadEmoticonHandler.downloadEmoticon(items, param.packId)
        emoticonRepository.saveDownloadedEmoticon(param.packId, saved)
        DownloadEmoticonsResult.Downloaded
    } catch (e: IOException) {
        DownloadEmoticonsResult.NetworkError
    } catch (e: DownloadEmoticonException) {
        DownloadEmoticonsResult.Failed
    }
}

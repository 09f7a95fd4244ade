/*
 * Fetches the items of the pack named by packId from the emoticon repository and wraps them in
 * EmoticonItemsResult.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository

class GetEmoticonItemsUseCase(
    private val emoticonRepository: EmoticonRepository,
) {
    suspend operator fun invoke(param: EmoticonPackParam): EmoticonItemsResult {
        val items = emoticonRepository.getEmoticonItems(param.packId)
        return EmoticonItemsResult(items)
    }
}

package com.mimeza.fromm.domain.fan.usecases.emoticon

import emoticonpack.EmoticonPackItem
import repository.MyEmoticonRepository

/** The emoticon packs the fan holds. */
data class FetchEmoticonPacksResult(val emoticonPacks: List<EmoticonPackItem>)

/** Reads the fan's own emoticon packs with their terms from the server. */
class FetchEmoticonPacksUseCase(private val myEmoticonRepository: MyEmoticonRepository) {
    suspend operator fun invoke(): FetchEmoticonPacksResult =
        FetchEmoticonPacksResult(
            myEmoticonRepository.getMyEmoticonPacks().map {
                EmoticonPackItem(it.entry, it.endAt, it.autoRenewal, it.renewalAt)
            }
        )
}

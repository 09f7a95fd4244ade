package com.mimeza.fromm.domain.fan.usecases.emoticon

import repository.MyEmoticonRepository

data class ActivateAutoRenewalParam(val emoticonPackId: String)

/** Turns on a held pack's auto-renewal on the server. */
class ActivateAutoRenewalUseCase(private val myEmoticonRepository: MyEmoticonRepository) {
    suspend operator fun invoke(param: ActivateAutoRenewalParam) {
        myEmoticonRepository.activateEmoticonAutoRenewal(param.emoticonPackId)
    }
}

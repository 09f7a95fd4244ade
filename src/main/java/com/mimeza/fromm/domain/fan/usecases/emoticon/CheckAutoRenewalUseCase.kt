package com.mimeza.fromm.domain.fan.usecases.emoticon

import repository.MyEmoticonRepository

data class CheckAutoRenewalParam(val emoticonPackId: String)

/**
 * [isPurchased]: the pack was paid through the app's own pay, which can charge it again;
 * [isRenewable]: the server lets its auto-renewal be turned on.
 */
data class CheckAutoRenewalResult(val isPurchased: Boolean, val isRenewable: Boolean)

/** Asks the server whether a held pack's auto-renewal can be turned on. */
class CheckAutoRenewalUseCase(private val myEmoticonRepository: MyEmoticonRepository) {
    suspend operator fun invoke(param: CheckAutoRenewalParam): CheckAutoRenewalResult =
        myEmoticonRepository.checkEmoticonAutoRenewal(param.emoticonPackId).let {
            CheckAutoRenewalResult(isPurchased = it.frommPayAvailable, isRenewable = it.autoRenewalAvailable)
        }
}

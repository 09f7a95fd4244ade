package com.mimeza.fromm.domain.fan.usecases.auth

import repository.FanRepository

/** Sends the fan's marketing consent (and phone number, when given) to the server. */
class UpdateMarketingInfoUseCase(
    private val fanRepository: FanRepository,
) {
    suspend operator fun invoke(param: AuthParam) {
        fanRepository.updateMarketingInfo(
            param.isAgreeAccepted,
            param.phoneCountryCode,
            param.phoneCountryCodeNumber,
            param.phoneNumber,
        )
    }
}

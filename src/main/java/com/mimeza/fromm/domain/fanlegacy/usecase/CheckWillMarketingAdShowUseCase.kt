/*
 * Maps each sign-in state to whether the marketing popup would show. When signed out, &&
 * short-circuits, so the popup use case isn't called.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.fan.usecases.common.GetMarketingPopupUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CheckWillMarketingAdShowUseCase @Inject constructor(
    private val isSignedIn: IsSignedInUseCase,
    private val getMarketingPopup: GetMarketingPopupUseCase
) {
    operator fun invoke(): Flow<Boolean> = isSignedIn().map { signedIn ->
        signedIn && getMarketingPopup() != null
    }
}

/*
 * Sends the marketing consent update with its phone and code data, then emits the fan read back
 * from the cache.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FanModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UserRepositoryImpl.collectMarketingUpdate(
    collector: FlowCollector<FanModel>,
    isMarketingAgree: Boolean,
    code: String,
    phoneCountryCode: String,
    phoneNumber: String,
) {
    try {
        fanUserService.updateMarketing(
            code = code,
            phoneCountryCode = phoneCountryCode,
            phoneNumber = phoneNumber,
            isMarketingAgree = isMarketingAgree
        )
        // The emitted fan comes from the cache, not from the update call, so a missing cache entry
        // throws here.
        val fan = cache.fan.get()!!
        collector.emit(fan)
    } catch (e: AppException.AuthorizationFailed) {
        // Authorization failed: reset and stop collecting
        appFeature.reset()
        // Only AuthorizationFailed is caught; any other exception propagates to whoever collects
        // the flow.
        currentCoroutineContext().cancel(null)
    }

}

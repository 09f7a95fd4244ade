/*
 * Emits the fan to the collector, using the cached fan if present and otherwise fetching it so it
 * can be read back from the cache.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FanModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UserRepositoryImpl.collectInfo(collector: FlowCollector<FanModel>) {
    try {
        val fanCache = cache.fan.get()
        if (fanCache != null) {
            collector.emit(fanCache)
            return
        }
        fanUserService.fetchFan(true, false)
        // This relies on fetchFan having filled the cache; a null here throws an exception that
        // the catch below does not handle.
        val fan = cache.fan.get()!!
        collector.emit(fan)
    } catch (e: AppException.AuthorizationFailed) {
        // Authorization failed: reset and stop collecting
        appFeature.reset()
        currentCoroutineContext().cancel(null)
    }

}

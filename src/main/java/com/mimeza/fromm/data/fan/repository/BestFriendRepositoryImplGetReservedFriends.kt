package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

// Emits the cached reserved friends, or refreshes them from the source when nothing is cached.
suspend fun BestFriendRepositoryImpl.getReservedFriends(
  collector: FlowCollector<List<*>>
) {
  val cached = cache.reservedFriends.get()
  if (cached != null) collector.emit(cached)
  else {
    try {
      source.refreshFriends(true, false)
      // Reads the cache again after refreshing; the !! throws if the refresh left it empty.
      collector.emit(cache.reservedFriends.get()!!)
    } catch (failure: AppException.AuthorizationFailed) {
      feature.onAuthorizationFailed()
      // Cancels the collecting coroutine after an auth failure; any other exception propagates.
      coroutineContext.cancel()
    }
  }
}

package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

// Emits the cached best friends, or refreshes them from the source when nothing is cached.
suspend fun BestFriendRepositoryImpl.getBestFriends(
  collector: FlowCollector<List<*>>
) {
  val cached = cache.bestFriends.get()
  if (cached != null) collector.emit(cached)
  else {
    try {
      source.refreshFriends(true, false)
      // The cache is read again after the refresh; the !! throws if it is still empty.
      collector.emit(cache.bestFriends.get()!!)
    } catch (failure: AppException.AuthorizationFailed) {
      feature.onAuthorizationFailed()
      // Stops the collecting coroutine after the auth failure; other failures propagate.
      coroutineContext.cancel()
    }
  }
}

/*
 * When invoked with a coroutine scope, calls scope.effect with the view model and with the
 * navigation callback wrapped in NavigationReference, so the plain callback fits the suspending
 * handler.
 */
package com.mimeza.fromm.feature.frienddetail.main

import com.mimeza.fromm.core.architecture.mvi.effect
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the view model's navigation effects to [navigation].
 */
internal class LifecycleEffectHandler(
  private val viewModel: FriendDetailViewModel,
  private val navigation: (FriendDetailEffect.Navigation) -> Unit,
) : (CoroutineScope) -> Unit {
  override fun invoke(scope: CoroutineScope) = scope.effect(viewModel, NavigationReference(navigation))
}

/*
 * Splits the view model's effect stream between two callbacks when invoked with a scope:
 * Navigation effects go to onNavigate and all others go to onCheck, so no effect reaches both.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class FriendDetailLifecycleEffect(
    val viewModel: FriendDetailViewModel,
    val onNavigate: (FriendDetailEffect.Navigation) -> Unit,
    val onCheck: (FriendDetailEffect) -> Unit,
    val context: Context,
    val purchaseId: Long,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Main.immediate runs the callbacks on the main thread without redispatching when already
        // there, and collection stops when the scope is cancelled.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect
                .filterIsInstance<FriendDetailEffect.Navigation>()
                .collect { onNavigate(it) }
        }

        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect
                .filter { it !is FriendDetailEffect.Navigation }
                .collect { onCheck(it) }
        }
    }
}

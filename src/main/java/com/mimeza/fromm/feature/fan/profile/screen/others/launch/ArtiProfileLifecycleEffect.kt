/*
 * Turns one view-model effect stream into UI actions by launching five collectors in the given
 * scope, each wrapping a handler block in a type filter. LaunchIntent goes to the
 * ProfileComponentBlock, LaunchEvent to the RefreshBlock, CopyUrl to the ClipboardBlock,
 * LaunchSignal to the NavigateBlock and MessageCopiedEvent to the ErrorBlock. A value of any other
 * type reaches no block.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import android.content.Context
import androidx.compose.material3.T_2
import androidx.compose.ui.platform.a0_2
import com.mimeza.fromm.feature.fan.profile.component.ProfileComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As a (CoroutineScope) -> Unit it can be called like a lambda with a scope; the constructor only
 * stores dependencies, and nothing is collected until invoke runs.
 */
internal class ArtiProfileLifecycleEffect(
    private val viewModel: ArtiProfileViewModel,
    private val profileComponent: ProfileComponent,
    private val scaffoldState: T_2,
    private val onRefresh: (Long) -> Unit,
    private val clipboard: a0_2,
    private val onNavigate: (String) -> Unit,
    private val profileId: Long,
    private val context: Context,
    private val onError: (String) -> Unit,
) : (CoroutineScope) -> Unit {
    /**
     * Each call launches five new collectors, so calling it twice in one live scope handles every
     * matching effect twice; all of them stop when the scope is cancelled.
     */
    override fun invoke(scope: CoroutineScope) {
        // Each effect type is collected in its own coroutine on the immediate main dispatcher.
        val profileBlock = ProfileComponentBlock(profileComponent, scaffoldState)
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(LaunchIntentFilter(profileBlock))
        }
        val refreshBlock = RefreshBlock(onRefresh)
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(LaunchEventFilter(refreshBlock))
        }
        val clipboardBlock = ClipboardBlock(clipboard)
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(CopyUrlFilter(clipboardBlock))
        }
        val navigateBlock = NavigateBlock(
            onNavigate = onNavigate,
            viewModel = viewModel,
            profileId = profileId,
            context = context,
        )
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(LaunchSignalFilter(navigateBlock))
        }
        val errorBlock = ErrorBlock(onError = onError, context = context)
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(MessageCopiedEventFilter(errorBlock))
        }
    }
}

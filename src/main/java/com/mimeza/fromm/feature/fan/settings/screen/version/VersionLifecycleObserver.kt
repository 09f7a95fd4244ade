/*
 * Starts a scope-bound collector that routes navigation effects to onNavigate, then sends
 * VersionViewModel an initialize action carrying currentVersion.
 */
package com.mimeza.fromm.feature.fan.settings.screen.version

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VersionLifecycleObserver(
    private val viewModel: VersionViewModel,
    private val onNavigate: (VersionEffect.Navigation) -> Unit,
    private val currentVersion: String,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // With Main.immediate, a call made on the main thread runs this launch until collect
        // suspends, so collection has begun before the initialize action below is sent.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects
                .collect(
                    VersionNavigationFilter(
                        FlowCollector<VersionEffect.Navigation> { onNavigate(it) },
                    ),
                )
        }

        scope.launch(Dispatchers.Main.immediate) {
            viewModel.handleAction(
                VersionInitialize(
                    currentVersion,
                ),
            )
        }
    }
}

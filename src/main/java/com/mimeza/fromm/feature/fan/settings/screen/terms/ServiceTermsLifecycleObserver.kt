/*
 * Forwards navigation effects from a ServiceTermsViewModel to onNavigate while the given scope
 * lives; ServiceTermsNavigationFilter drops every other effect.
 */
package com.mimeza.fromm.feature.fan.settings.screen.terms

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ServiceTermsLifecycleObserver(
    private val viewModel: ServiceTermsViewModel,
    private val onNavigate: (ServiceTermsEffect.Navigation) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // Main.immediate delivers each effect on the main thread, without a redispatch when
        // already there.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effects
                .collect(
                    ServiceTermsNavigationFilter(
                        FlowCollector<ServiceTermsEffect.Navigation> { onNavigate(it) },
                    ),
                )
        }
    }
}

/*
 * Every tap, back included, becomes a ServiceTermsAction that wraps the Navigation it should lead
 * to. The view model's Navigation effects are then passed to action. The screen reads no state.
 */
package com.mimeza.fromm.feature.fan.settings.screen.terms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar
import com.mimeza.fromm.feature.fan.settings.view.SettingsSmallItem

/** Links to the service, privacy, paid-service and marketing terms. */
@Composable
fun ServiceTermsScreen(viewModel: ServiceTermsViewModel, action: (TermsNavEvent) -> Unit) {
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { if (it is ServiceTermsEffect.Navigation) action(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Terms") { viewModel.handleAction(ServiceTermsAction(TermsBack)) }
        // The rows appear in the order of these pairs, and each pair binds a label to the
        // Navigation sent when it is tapped.
        listOf("Terms of service" to ServiceTerms, "Privacy policy" to PrivacyTerms, "Paid service terms" to PaidTerms, "Marketing terms" to MarketingTerms)
            .forEach { (title, link) ->
                SettingsSmallItem(title = title) { viewModel.handleAction(ServiceTermsAction(link)) }
            }
    }
}

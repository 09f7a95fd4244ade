package com.mimeza.fromm.feature.fan.settings.screen.terms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.fan.settings.screen.SettingsTopBar

/** Links to the service, privacy, paid-service and marketing terms. */
@Composable
fun ServiceTermsScreen(viewModel: ServiceTermsViewModel, action: (TermsNavEvent) -> Unit) {
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { if (it is ServiceTermsEffect.Navigation) action(it) }
    }
    Column(Modifier.fillMaxSize()) {
        SettingsTopBar("Terms") { viewModel.handleAction(ServiceTermsAction(TermsBack)) }
        listOf("Terms of service" to ServiceTerms, "Privacy policy" to PrivacyTerms, "Paid service terms" to PaidTerms, "Marketing terms" to MarketingTerms)
            .forEach { (title, link) ->
                Text(title, Modifier.fillMaxWidth().clickable { viewModel.handleAction(ServiceTermsAction(link)) }.padding(16.dp))
            }
    }
}

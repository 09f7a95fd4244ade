package com.mimeza.fromm.feature.fan.auth.terms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.screen.terms.OnClickTermsCheckAll

/**
 * The terms step of sign-up (the first commit's screen is a restart lambda over composables that
 * stand nowhere): a tick for all, one per term with a link to its page, and the next button, which
 * works once every required term is ticked.
 */
@Composable
internal fun TermsScreen(
    handleEffect: (MviEffect) -> Unit,
    viewModel: TermsViewModel = hiltViewModel(),
) {
    LaunchedEffect(viewModel) { viewModel.effects.collect(handleEffect) }
    val state by viewModel.state.collectAsState()
    Column {
        IconButton(onClick = { viewModel.handleAction(Dismiss) }, content = TermsScreenBackIcon)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(state.isAllChecked, { viewModel.handleAction(OnClickTermsCheckAll(it)) })
            Text("Agree to all")
        }
        LazyColumn {
            items(state.terms, key = { it.termsType }) { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(item.isChecked, { viewModel.handleAction(Toggle(item.termsType)) })
                    Text(stringResource(item.termsType.titleResId))
                    TextButton(onClick = { viewModel.handleAction(OpenUrl(item.termsType.url)) }) { Text(">") }
                }
            }
        }
        Button(onClick = { viewModel.handleAction(Accept) }, enabled = state.isRequiredChecked) { Text("Next") }
    }
}

/*
 * Draws the best-friend-only notice as a Compose column: a close button, the title, a scrolling
 * list of artist names, an agreement checkbox and a full-width confirm button. The checkbox state
 * lives only inside this composable and gates the confirm button. The two clicks reach the
 * caller's callbacks through OnClickCloseButtonLambda and FooterConfirmClickLambda.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.fan.R

/**
 * The best-friend-only notice (plain form of the screen whose restart lambdas stay out): a close
 * button, the artists only a best friend keeps, and a confirm button enabled once the fan checks
 * that the notice was read.
 */
@Composable
internal fun Content(
    uiState: BFFOnlyArtiInfoState,
    onClickConfirmButton: () -> Unit,
    onClickCloseButton: () -> Unit,
) {
    // Held with remember, not saved state, so the check resets to false whenever this composable
    // leaves composition and comes back, as on an activity recreation.
    var isChecked by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = OnClickCloseButtonLambda(onClickCloseButton)) { Text(stringResource(R.string.btn_close)) }
        Text(stringResource(R.string.ticket_bff_only_info_title))
        // weight(1f) gives the list the space left between the title and the footer, which keeps
        // the checkbox and button at the bottom. For any state other than Content the list stays
        // empty.
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            if (uiState is BFFOnlyArtiInfoState.Content) {
                items(uiState.artists) { name -> Text(name, Modifier.padding(vertical = 8.dp)) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = isChecked, onCheckedChange = { isChecked = it })
            Text(stringResource(R.string.ticket_bff_only_info_agree))
        }
        Button(onClick = FooterConfirmClickLambda(onClickConfirmButton), enabled = isChecked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.btn_ok))
        }
    }
}

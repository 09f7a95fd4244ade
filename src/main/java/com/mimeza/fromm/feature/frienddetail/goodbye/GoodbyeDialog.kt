/*
 * Shows the goodbye picker as an AlertDialog on SelectGoodbyeViewModel. Each friend in
 * state.artists gets a check box, and the box is ticked when that friend is in state.selected. On
 * entry the dialog dispatches CheckAction and then collects effects. GoodbyeNavEvent and
 * TicketDetailEffect both close it through onDismissRequest, ErrorEffect shows an UnknownError,
 * and DismissLoadingEffect is ignored. By default the view model comes from hiltViewModel() for
 * the current ViewModelStoreOwner.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.fan.R

/**
 * The goodbye picker over the friend detail screen: the fan ticks the best friends whose
 * friendship ends at the close of the term and submits. Closing goes to onDismissRequest; a failed
 * submit is handed to showDialog.
 */
object GoodbyeDialog {
    @Composable
    fun Content(
        onDismissRequest: (GoodbyeNavEvent) -> Unit,
        showDialog: (Any) -> Unit,
        viewModel: SelectGoodbyeViewModel = hiltViewModel(),
    ) {
        // collectAsState keeps collecting for as long as the dialog is composed, whatever the
        // lifecycle state.
        val state by viewModel.state.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.dispatch(CheckAction)
            viewModel.effects.collect {
                when (it) {
                    is GoodbyeNavEvent -> onDismissRequest(it)
                    TicketDetailEffect -> onDismissRequest(GoodbyeNavEvent.Close)
                    ErrorEffect -> showDialog(UnknownError())
                    DismissLoadingEffect -> Unit
                }
            }
        }
        AlertDialog(
            onDismissRequest = { viewModel.dispatch(CloseAction) },
            confirmButton = {
                TextButton(onClick = { viewModel.dispatch(SubmitAction) }, enabled = !state.isLoading) {
                    Text(stringResource(R.string.btn_goodbye))
                }
            },
            dismissButton = { TextButton(onClick = { viewModel.dispatch(CloseAction) }) { Text(stringResource(R.string.btn_cancel)) } },
            text = {
                Column {
                    state.artists.forEach { friend ->
                        val selected = state.selected.any { it.arti.id == friend.arti.id }
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                            // The box's checked value is read from state, so if the view model
                            // does not add the friend, the box stays unticked.
                            Checkbox(checked = selected, onCheckedChange = { viewModel.dispatch(ToggleAction(friend.arti.id, it)) })
                            Text(friend.arti.name, Modifier.padding(top = 12.dp))
                        }
                    }
                }
            },
        )
    }
}

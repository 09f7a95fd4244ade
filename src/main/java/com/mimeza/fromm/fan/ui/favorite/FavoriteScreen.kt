/*
 * Draws the favourites screen from the view model's uiState and showExitDialog flows and sends
 * every tap and keystroke back to the view model, keeping no state of its own. Each recomposition
 * works out the visible rows by filtering state.stars with the trimmed search text, while the
 * field keeps showing the untrimmed text. The row and its check box both toggle through
 * itemClicked with the artist's id. The confirmation dialog is drawn only while showExitDialog is
 * true; dismissing it and Cancel call the same handler.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.fan.R

/**
 * The older favourites screen (plain form): title, the count of chosen artists and Save, a search
 * field that filters the rows by name, the artist rows with their check boxes, and the exit
 * confirmation the view model asks for when leaving with unsaved changes.
 */
@Composable
fun FavoriteScreen(viewModel: FavoriteViewModel) {
    // collectAsState recomposes the screen on each new state, which also re-runs the filter below.
    val state by viewModel.uiState.collectAsState()
    val showExitDialog by viewModel.showExitDialog.collectAsState()
    // Trimming means a query of only spaces shows every row, and " ab " matches like "ab".
    val query = state.searchText.trim()
    // Order follows state.stars. For stars "Alice" and "bob" and query "B", only "bob" is kept,
    // because the match ignores case.
    val rows = if (query.isEmpty()) state.stars else state.stars.filter { it.name.contains(query, ignoreCase = true) }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.favorite_title))
                Text(stringResource(R.string.favorite_sub_title))
            }
            TextButton(onClick = viewModel::saveClicked, modifier = Modifier.testTag("favorite_save")) {
                // The label is the btn_save text, a space and the selected count; a count of 3
                // ends the label with " 3".
                Text("${stringResource(R.string.btn_save)} ${state.selectedCount}")
            }
        }
        OutlinedTextField(
            value = state.searchText,
            onValueChange = viewModel::textChange,
            placeholder = { Text(stringResource(R.string.search_star_hint)) },
            modifier = Modifier.fillMaxWidth().testTag("favorite_search"),
        )
        Text(stringResource(R.string.favorite_list_header), Modifier.padding(vertical = 8.dp))
        LazyColumn {
            // Keying by id ties each row's composition to its artist as the filter adds and
            // removes rows. LazyColumn throws on a duplicate key, so ids must be unique in the
            // list.
            items(rows, key = { it.id }) { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.itemClicked(item.id) }.testTag("favorite_${item.id}"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The box shows only item.isChecked and does the same as a row tap, so it
                    // changes only when the view model's state does.
                    Checkbox(checked = item.isChecked, onCheckedChange = { viewModel.itemClicked(item.id) })
                    Text(item.name)
                }
            }
        }
    }

    if (showExitDialog) {
        // Dismissing the dialog outside its buttons counts as Cancel. Only OK calls
        // onDialogExitClicked.
        AlertDialog(
            onDismissRequest = viewModel::onDialogCancelClicked,
            text = { Text(stringResource(R.string.favorite_title)) },
            confirmButton = { TextButton(onClick = viewModel::onDialogExitClicked) { Text(stringResource(R.string.txt_ok)) } },
            dismissButton = { TextButton(onClick = viewModel::onDialogCancelClicked) { Text(stringResource(R.string.btn_cancel)) } },
        )
    }
}

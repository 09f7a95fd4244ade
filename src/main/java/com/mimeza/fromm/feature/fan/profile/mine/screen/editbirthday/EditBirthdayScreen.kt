/*
 * Edits a birthday as typed text over EditBirthdayViewModel. The effect collector is started
 * before the opening BirthdayChanged is dispatched, so a Navigation effect cannot be emitted
 * before anything listens. The field is fully controlled: text and selection come from state, and
 * every keystroke goes back as TextChanged. Some action names do not match the buttons that send
 * them: the clear icon sends ConfirmClicked, the save button CancelClicked, the cancel button
 * DismissClicked, and closing the notice sends Loading.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The birthday editor (plain Material3) over [EditBirthdayViewModel]: the typed yyyy-MM-dd text,
 * close, clear and done, and the notice an invalid date or a failure shows. [effectHandler] gets the
 * birthday to hand back.
 */
@Composable
fun EditBirthdayScreen(
    birthday: String,
    effectHandler: (EditBirthdayEffect.Navigation) -> Unit,
    viewModel: EditBirthdayViewModel = hiltViewModel(),
) {
    // A new birthday argument restarts the block, which collects again and reopens the editor on
    // the new value.
    LaunchedEffect(viewModel, birthday) {
        // On the main thread, Main.immediate starts the child at once, up to its collect, so the
        // subscription exists before the dispatch below.
        launch(Dispatchers.Main.immediate) {
            // Only Navigation effects reach the handler; any other effect type is dropped.
            viewModel.effects.filterIsInstance<EditBirthdayEffect.Navigation>().collect { effectHandler(it) }
        }
        viewModel.dispatch(EditBirthdayAction.BirthdayChanged(birthday))
    }
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.profile_edit_label_birthday))
        // The field shows only what the state holds. If the view model did not reduce TextChanged,
        // typed characters and cursor moves would revert.
        OutlinedTextField(
            value = TextFieldValue(state.text, TextRange(state.start, state.end)),
            onValueChange = { viewModel.dispatch(EditBirthdayAction.TextChanged(it.text, it.selection.start, it.selection.end)) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("yyyy-MM-dd") },
            trailingIcon = { IconButton(onClick = { viewModel.dispatch(EditBirthdayAction.ConfirmClicked) }) { Icon(Icons.Filled.Clear, null) } },
        )
        Row {
            // Cancel sends DismissClicked and save sends CancelClicked, as the contract assigns
            // them.
            TextButton(onClick = { viewModel.dispatch(EditBirthdayAction.DismissClicked) }) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = { viewModel.dispatch(EditBirthdayAction.CancelClicked) }) { Text(stringResource(R.string.edit_profile_save)) }
        }
    }
    // The notice has no title or text; both ways of closing it send Loading to clear the flag.
    if (state.showNotice) {
        AlertDialog(
            onDismissRequest = { viewModel.dispatch(EditBirthdayAction.Loading) },
            confirmButton = { TextButton(onClick = { viewModel.dispatch(EditBirthdayAction.Loading) }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}

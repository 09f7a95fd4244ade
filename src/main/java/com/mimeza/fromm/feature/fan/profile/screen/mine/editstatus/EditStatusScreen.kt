/*
 * Shows the status editor and drives EditStatusViewModel. One launched effect starts collecting
 * the view model's effects and then sends the launch intent with the opened status. The screen
 * redraws from the view model's state, and each edit goes back as an intent together with its
 * selection. Back effects go to the caller's handler. The unknown-error effect sets a local flag
 * that keeps an alert up until the fan dismisses it.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The status editor (plain Material3) over [EditStatusViewModel]: the typed status with its
 * selection, the forbidden word the server named, close ([EditStatusCloseIntent]) and done
 * ([EditStatusSaveIntent]). [effectHandler] gets the status to hand back; a failure shows a notice.
 */
@Composable
internal fun EditStatusScreen(
    status: String,
    effectHandler: (EditStatusBackEffect) -> Unit,
    viewModel: EditStatusViewModel = hiltViewModel(),
) {
    // Remembered across recompositions; only the effect collector sets it to true, and only the
    // alert's dismiss or OK clears it.
    var unknownError by remember { mutableStateOf(false) }
    // Keyed on both viewModel and status, so a new status restarts the block: the old collector is
    // cancelled and a fresh launch intent is sent.
    LaunchedEffect(viewModel, status) {
        // On the main thread Main.immediate runs this child at once up to its first suspension, so
        // the collector is already collecting when the launch intent below is sent.
        launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is EditStatusBackEffect -> effectHandler(effect)
                    // Matched by equality with the single shared instance, not by type.
                    EditStatusUnknownErrorIntent.INSTANCE -> unknownError = true
                }
            }
        }
        viewModel.action(EditStatusLaunchIntent(status))
    }
    val state by viewModel.state.collectAsState()
    // The cast assumes the view model's state is always an EditStatusState; any other state type
    // throws here.
    val edit = state as EditStatusState
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // The field's value is rebuilt from state on each recomposition, so typed text shows only
        // after the view model puts it back into state. The error look and supporting text appear
        // only while forbiddenWord is non-empty, which is how the state marks that no word was
        // named.
        OutlinedTextField(
            value = TextFieldValue(edit.editedStatus, TextRange(edit.selectionStart, edit.selectionEnd)),
            onValueChange = { viewModel.action(EditStatusTextChangedIntent(it.text, it.selection.start, it.selection.end)) },
            modifier = Modifier.fillMaxWidth(),
            isError = edit.forbiddenWord.isNotEmpty(),
            supportingText = { if (edit.forbiddenWord.isNotEmpty()) Text(edit.forbiddenWord) },
        )
        Row {
            TextButton(onClick = { viewModel.action(EditStatusCloseIntent) }) { Text(stringResource(android.R.string.cancel)) }
            // Save is disabled while showLoadingSpinner is true, so a second tap cannot start
            // another check while one runs.
            TextButton(onClick = { viewModel.action(EditStatusSaveIntent) }, enabled = !edit.showLoadingSpinner) {
                Text(stringResource(R.string.edit_profile_save))
            }
        }
        if (edit.showLoadingSpinner) CircularProgressIndicator()
    }
    if (unknownError) {
        // The alert has no title or text of its own here, only an OK button that clears the flag.
        AlertDialog(
            onDismissRequest = { unknownError = false },
            confirmButton = { TextButton(onClick = { unknownError = false }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}

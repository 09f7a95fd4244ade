/*
 * Edits a nickname through NicknameStore. On start it begins collecting the store's effects and
 * then sends LaunchNickAction with the given nick. The text field, forbidden-word hint, done
 * button and spinner all read the store's EditNickState, and every tap or keystroke goes back as
 * an action. Navigation effects reach effectHandler; the other effect stream only raises a local
 * flag that shows a notice.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
 * The nickname editor (plain Material3) over [NicknameStore]: the typed nickname with its
 * selection, the forbidden word the server named, close ([NicknameSaved]), clear
 * ([CancelEditAction]) and done ([NicknameCleared]). [effectHandler] gets the nickname to hand back; a failure shows a notice.
 */
@Composable
internal fun EditNickScreen(
    nick: String,
    effectHandler: (NavigateBackAction) -> Unit,
    viewModel: NicknameStore = hiltViewModel(),
) {
    var unknownError by remember { mutableStateOf(false) }
    // Restarts when viewModel or nick changes, resending LaunchNickAction. Main.immediate starts
    // both collectors at once on the main thread, so they are collecting before the launch action
    // is sent below.
    LaunchedEffect(viewModel, nick) {
        launch(Dispatchers.Main.immediate) { collectNicknameEffects(viewModel, EditNickScreenFunctionReference(effectHandler)::invoke) }
        launch(Dispatchers.Main.immediate) { collectConfirmEffects(viewModel) { unknownError = true } }
        viewModel.action(LaunchNickAction(nick))
    }
    val state by viewModel.state.collectAsState()
    // Cast because the store's state is exposed through a more general type.
    val edit = state as EditNickState
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Text and selection come from state, so each edit round-trips through NickChangedAction;
        // a non-empty forbiddenWord marks the field as an error and shows that word beneath it.
        OutlinedTextField(
            value = TextFieldValue(edit.editedNick, TextRange(edit.selectionStart, edit.selectionEnd)),
            onValueChange = { viewModel.action(NickChangedAction(it.text, it.selection.start, it.selection.end)) },
            modifier = Modifier.fillMaxWidth(),
            isError = edit.forbiddenWord.isNotEmpty(),
            supportingText = { if (edit.forbiddenWord.isNotEmpty()) Text(edit.forbiddenWord) },
            trailingIcon = { IconButton(onClick = { viewModel.action(CancelEditAction) }) { Icon(Icons.Filled.Clear, contentDescription = null) } },
        )
        // Done is also disabled while the spinner shows, so a second check can't start while one
        // runs.
        Row {
            TextButton(onClick = { viewModel.action(NicknameSaved) }) { Text(stringResource(android.R.string.cancel)) }
            // As the older nickname editor hides its OK on an empty field, an empty nickname can't be done.
            TextButton(onClick = { viewModel.action(NicknameCleared) }, enabled = !edit.showLoadingSpinner && edit.editedNick.isNotEmpty()) {
                Text(stringResource(R.string.edit_profile_save))
            }
        }
        if (edit.showLoadingSpinner) CircularProgressIndicator()
    }
    // The notice has no title or text, only OK; OK and an outside tap both just clear the flag.
    if (unknownError) {
        AlertDialog(
            onDismissRequest = { unknownError = false },
            confirmButton = { TextButton(onClick = { unknownError = false }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}

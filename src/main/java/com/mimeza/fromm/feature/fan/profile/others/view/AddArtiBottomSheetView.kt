/*
 * Shows a modal bottom sheet where the user edits a nickname for a friend and confirms adding
 * them. The caller owns the text and the selection: each edit reports the new text and selection
 * range through onTextChanged, and the field shows only what comes back in as parameters.
 * AddArtiBottomSheetView wraps AddArtiBottomSheetContent in ModalBottomSheetLayout with an empty
 * screen body, so the sheet is the only content it draws.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import model.Friend

/**
 * The opt-in is needed because Material marks ModalBottomSheetLayout and ModalBottomSheetState as
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddArtiBottomSheetView(
    sheetState: ModalBottomSheetState,
    friend: Friend,
    scheduledGoodbyeFriend: Boolean,
    nicknameText: String,
    forbiddenWord: String,
    selectionStartAt: Int,
    selectionEndAt: Int,
    focusRequester: FocusRequester,
    onTextChanged: (String, Int, Int) -> Unit,
    onClickAddFriend: () -> Unit,
    onClickClear: () -> Unit,
) {
    // imePadding keeps the sheet content above the soft keyboard while typing. nicknameText is
    // passed on as the field's content.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            AddArtiBottomSheetContent(
                modifier = Modifier.imePadding(),
                friend = friend,
                scheduledGoodbyeFriend = scheduledGoodbyeFriend,
                content = nicknameText,
                forbiddenWord = forbiddenWord,
                selectionStartAt = selectionStartAt,
                selectionEndAt = selectionEndAt,
                focusRequester = focusRequester,
                onTextChanged = onTextChanged,
                onClickClear = onClickClear,
                onClickAddFriend = onClickAddFriend,
            )
        },
    ) {}
}

@Composable
fun AddArtiBottomSheetContent(
    modifier: Modifier = Modifier,
    friend: Friend,
    scheduledGoodbyeFriend: Boolean,
    content: String,
    forbiddenWord: String,
    selectionStartAt: Int,
    selectionEndAt: Int,
    focusRequester: FocusRequester,
    onTextChanged: (String, Int, Int) -> Unit,
    onClickClear: () -> Unit,
    onClickAddFriend: () -> Unit,
) {
    Column(modifier = modifier) {
        // A new TextFieldValue is built from the parameters on each recomposition, so an edit the
        // caller does not feed back is lost. The selection is clamped to the text bounds; for
        // example, content "abc" with 5..5 puts the cursor at 3.
        TextField(
            value = TextFieldValue(text = content, selection = TextRange(selectionStartAt, selectionEndAt)),
            onValueChange = { onTextChanged(it.text, it.selection.start, it.selection.end) },
            modifier = Modifier.focusRequester(focusRequester),
            isError = forbiddenWord.isNotEmpty(),
            trailingIcon = {
                IconButton(onClick = onClickClear) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            },
        )
        // Adding is disabled only while scheduledGoodbyeFriend is true. A non-empty forbiddenWord
        // only marks the field as an error and leaves this button enabled.
        Button(onClick = onClickAddFriend, enabled = !scheduledGoodbyeFriend) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }
}

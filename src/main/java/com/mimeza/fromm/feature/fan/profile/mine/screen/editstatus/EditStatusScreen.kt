/*
 * Shows the status-message editing screen and sends each user action to the view model's
 * handleAction as an EditStatusIntent. The view model's state feeds both the scaffold and the
 * confirmation dialog, and its one-off effects are passed to the navigation callback. On start the
 * screen loads the given status, requests focus and shows the soft keyboard.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.ui.component.fromm.dialog.FrommAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 확인 다이얼로그. [EditStatusDialogState.visible] 이 참일 때만 그리고, 닫힘은 [EditStatusIntent.Dialog.Dismiss] 로 전달한다. */
@Composable
private fun EditStatusDialog(
    dialog: EditStatusDialogState,
    onAction: (EditStatusIntent) -> Unit,
) {
    // Keyed on onAction, so the same dismiss lambda is reused until a different onAction arrives.
    val onDismiss = remember(onAction) { { onAction(EditStatusIntent.Dialog.Dismiss) } }
    if (dialog.visible) {
        FrommAlertDialog(
            onDismissRequest = onDismiss,
        )
    }
}

/**
 * 상태 메시지를 수정하는 EditStatus 화면이다.
 *
 * - [status] 는 Load 인텐트의 초기값으로 쓰인다.
 */
@Composable
fun EditStatusScreen(
    viewModel: EditStatusViewModel,
    status: String,
    navigation: (EditStatusEffect.Navigation) -> Unit = {},
) {
    val editStatusEffectState = viewModel.state.collectAsStateWithLifecycle()
    val editStatusState = editStatusEffectState.value
    // Kept in remembered state so the same FocusRequester is used for the scaffold and the
    // start-up focus request.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    val keyboardController = LocalSoftwareKeyboardController.current

    ComposableLifecycle {
        // 화면 효과는 메인 스레드에서 즉시 수집한다.
        launch(Dispatchers.Main.immediate) {
            viewModel.effects.collect { navigation(it) }
        }
        viewModel.handleAction(EditStatusIntent.Load(status))
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // The close and submit buttons release focus and hide the keyboard before sending their
    // intent. A plain dismiss request only sends Close.
    EditStatusContentScaffold(
        onDismissRequest = {
            viewModel.handleAction(EditStatusIntent.Close)
        },
        state = editStatusState,
        focusRequester = focusRequester,
        onDismissClick = {
            focusRequester.freeFocus()
            keyboardController?.hide()
            viewModel.handleAction(EditStatusIntent.Close)
        },
        onSubmitClick = {
            focusRequester.freeFocus()
            keyboardController?.hide()
            viewModel.handleAction(EditStatusIntent.Submit)
        },
        onTextChanged = { text, start, end ->
            viewModel.handleAction(EditStatusIntent.TextChanged(text, start, end))
        },
    )
    EditStatusDialog(
        dialog = editStatusState.dialog,
        onAction = viewModel::handleAction,
    )
}

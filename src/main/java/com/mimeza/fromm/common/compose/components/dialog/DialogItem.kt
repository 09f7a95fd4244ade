package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog

/**
 * Shows the controller's current dialog: a [CustomContent] as the app's dialog, whose buttons run
 * their click and then close it (the one under it shows again); an [UnknownError]; or a
 * [CustomDialog]'s own content in a dialog window.
 */
@Composable
fun DialogItem(controller: DialogController) {
    when (val dialog = controller.current.value) {
        is CustomContent -> {
            val context = LocalContext.current
            DefaultDialog(
                dialog.title.resolve(context), dialog.body.resolve(context), dialog.annotatedBody,
                dialog.confirmText.resolve(context), dialog.cancelText.resolve(context),
                DialogDismissAction(dialog, controller, 0), DialogDismissAction(dialog, controller, 1),
            )
        }
        is UnknownError -> UnknownErrorDialogContent {
            dialog.onConfirmClick()
            controller.hide()
        }
        is CustomDialog -> Dialog(onDismissRequest = controller::hide) { dialog.dialog() }
        else -> Unit
    }
}

/*
 * Turns each HomeMviEvent into a dialog shown through the injected showDialog callback. The dialog
 * content is either passed in by the caller, built here from string resources, or left to
 * showErrorDialog.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.feature.fan.home.R
import dialogs.showErrorDialog
import ui.text.ResourceText

private class HomeEventHandler(
    private val showDialog: (CustomDialogContent) -> Unit,
    private val batteryGuideDialogItem: CustomDialogContent,
    private val viewModel: HomeViewModel
) : suspend (HomeMviEvent) -> Unit {

    override suspend fun invoke(action: HomeMviEvent) {
        when (action) {
            // Shows the battery guide content supplied by the caller, unchanged.
            LoadFavoriteArtiSceneUseCase -> {
                showDialog(
                    batteryGuideDialogItem
                )
            }

            // Server-error dialog; confirming it invokes viewModel.retry through a bound
            // reference.
            PreLoadParam -> {
                showDialog(
                    CustomDialogContent(
                        title = ResourceText(R.string.text_server_error_title_guide),
                        body = ResourceText(R.string.text_server_error_content_kakao),
                        confirmText = ResourceText(R.string.text_arti_rec_none_select_star_selected_confirm),
                        onConfirmClick = viewModel::retry
                    )
                )
            }

            // Delegates to showErrorDialog, which receives showDialog to display its own content.
            LoadSearchArtiSceneUseCase -> {
                showErrorDialog(showDialog)
            }
        }
    }
}

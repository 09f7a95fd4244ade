/*
 * Composes the media detail screen. When param is a MediaDetailRequest, it shows MediaDetailBody
 * with a download handler. It shows a permission dialog while the shared showPermissionDialog flag
 * is true, and it always shows a snackbar host. PermissionResultHandler sets the flag and
 * ClosePermissionDialog clears it, so this content only reads that state.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarHost
import com.mimeza.fromm.core.platform.media.DownloadHelper
import model.MediaDetailParam
import model.MediaDetailRequest

internal class MediaDetailContent(
    private val param: MediaDetailParam,
    private val onClickBack: () -> Unit,
    private val snackBarHostState: SnackBarHostState,
    private val downloadHelper: DownloadHelper,
    private val activity: Activity?,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val showPermissionDialog: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any other MediaDetailParam shows no body, but the dialog and the snackbar host below are
        // still composed.
        if (param is MediaDetailRequest) {
            MediaDetailBody(
                url = param.url,
                downloadable = param.downloadable,
                background = param.background,
                placeholderRes = if (param.isVideo) R.drawable.img_vd else R.drawable.img_tx,
                onClickBack = onClickBack,
                onClickDownload = MediaDetailDownloadHandler(
                    downloadHelper = downloadHelper,
                    activity = activity,
                    snackBarHostState = snackBarHostState,
                    requestPermissionLauncher = requestPermissionLauncher,
                ),
            )
        }
        // remember keeps one ClosePermissionDialog across recompositions, so confirming clears the
        // same flag and the dialog drops out on the next recomposition.
        if (showPermissionDialog.value) {
            DefaultDialog(
                title = stringResource(id = R.string.msg_download_permission_required),
                body = stringResource(id = R.string.msg_go_to_settings),
                confirmText = stringResource(id = R.string.btn_close),
                onConfirmClick = remember { ClosePermissionDialog(showPermissionDialog = showPermissionDialog) },
            )
        }
        // Composed for every param, so the download snackbars can appear even when no body is
        // shown.
        SnackbarHost(hostState = snackBarHostState)
    }
}

/** A video's URL (the extensions the download saves as video) gets the video placeholder. */
private val MediaDetailRequest.isVideo: Boolean
    get() = url.substringBefore('#').substringBefore('?').substringAfterLast('.', "").lowercase() in setOf("mp4", "mov", "webm")

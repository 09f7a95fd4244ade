package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.core.platform.media.DownloadHelper
import model.MediaDetailParam

/**
 * Wraps MediaDetailContent in a Surface and passes every dependency straight through, so changes
 * to the download or permission flow belong in MediaDetailContent.
 */
internal class MediaDetailScaffoldContent(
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
        // (Called directly: a class of a composable function type is not invoked through the
        // function type.) A new MediaDetailContent is built on each recomposition; it holds no state itself, since
        // the dialog flag lives in the passed MutableState.
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = {
                MediaDetailContent(
                    param = param,
                    onClickBack = onClickBack,
                    snackBarHostState = snackBarHostState,
                    downloadHelper = downloadHelper,
                    activity = activity,
                    requestPermissionLauncher = requestPermissionLauncher,
                    showPermissionDialog = showPermissionDialog,
                )()
            },
        )
    }
}

/*
 * Wires the media detail content to downloading. It builds one download helper, a permission
 * launcher and a flag for the settings dialog. It then hands them all to the scaffold content,
 * which renders them.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.core.platform.media.DownloadHelper
import model.MediaDetailParam

/**
 * The media detail's content: the media, its download (asking for the storage permission below
 * API 30; a refusal shows the settings dialog) and the download's snack bar.
 */
@Composable
internal fun MediaDetailScreenImpl(
    param: MediaDetailParam,
    snackBarHostState: SnackBarHostState,
    onClickBack: () -> Unit,
) {
    val context = LocalContext.current
    // A context that is not an Activity gives null here, and the download snack bars then receive
    // a null activity.
    val activity = context as? Activity
    // Keyed on the context, so the permission handler and the content share one helper until the
    // context changes.
    val downloadHelper = remember(context) { DownloadHelper(context) }
    // This flag is shared: the permission result handler gets it to set, and the scaffold content
    // gets it to read.
    val showPermissionDialog = remember { mutableStateOf(false) }
    // The launcher is registered on every composition, not only when a download is tapped. It
    // stays usable because rememberLauncherForActivityResult keeps the same registration across
    // recompositions.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(downloadHelper, activity, param, snackBarHostState, showPermissionDialog),
    )
    // The constructor call only builds the content object; the trailing invocation is what emits
    // it into the composition.
    MediaDetailScaffoldContent(
        param,
        onClickBack,
        snackBarHostState,
        downloadHelper,
        activity,
        requestPermissionLauncher,
        showPermissionDialog,
    )()
}

package media

import activity.ActivityRef
import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.PermissionRequester

/**
 * Picks the images or the video that the artist chat room uploads. The picker is registered on
 * the activity's result registry when a pick starts (a composition may build this manager after
 * the activity has started) and unregistered once it answers.
 */
class UploadMediaManager(
    private val permissionRequester: PermissionRequester,
    private val activityRef: ActivityRef,
    private val activity: ComponentActivity,
) {
    /** Asks for read access to media, then opens the system picker; [onPicked] gets the chosen uris. */
    fun pickMedia(onPicked: (List<Uri>) -> Unit, allowMultiple: Boolean) {
        permissionRequester.onGranted = { launch(onPicked, allowMultiple) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequester.request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun launch(onPicked: (List<Uri>) -> Unit, allowMultiple: Boolean) {
        // The activity is gone: nothing to pick from.
        if (activityRef.activity.get() == null) return
        val registry = activity.activityResultRegistry
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        if (allowMultiple) {
            var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = registry.register("upload_media", ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
                launcher?.unregister()
                if (uris.isNotEmpty()) onPicked(uris)
            }
            launcher.launch(request)
        } else {
            var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = registry.register("upload_media", ActivityResultContracts.PickVisualMedia()) { uri ->
                launcher?.unregister()
                if (uri != null) onPicked(listOf(uri))
            }
            launcher.launch(request)
        }
    }
}

package callbacks

import activity.ActivityRef
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class PermissionRequester(val host: ActivityRef) {
    var onGranted: () -> Unit = {}
    var onDenied: () -> Unit = {}
    val launcher =
        run {
            // onGranted runs only if every permission came back granted (CallbackDispatcher kind 0).
            (host.activity.get() as ComponentActivity?)
                ?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                    if (result.values.all { it }) onGranted() else onDenied()
                }
        }

    fun request(vararg permissions: String) {
        // Without a live activity, neither callback runs.
        val context = host.activity.get() as Context? ?: return
        val missing = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission)
            }
        }
        val denied = missing.toTypedArray()
        // When everything is already granted, onGranted runs directly and no dialog is shown.
        if (denied.isEmpty()) {
            onGranted()
            return
        }
        // Only the permissions still missing are requested.
        launcher?.launch(denied)
    }
}

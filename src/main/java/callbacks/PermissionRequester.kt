package callbacks

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.X_2
import compat.ContextPermissions
import host.HostActivity

class PermissionRequester(val host: PermissionHost) {
    var onGranted: () -> Unit = {}
    var onDenied: () -> Unit = {}
    val launcher =
        run {
            // Launcher results go through kind 0, which calls onGranted only if every permission
            // came back granted.
            val resultHandler = CallbackDispatcher(this, 0)
            (host.activityRef.get() as HostActivity?)
                ?.registerForActivityResult(X_2(4)) { result -> resultHandler.invoke(result) }
        }

    fun request(vararg permissions: String) {
        // Without a live activity, neither callback runs.
        val context = host.activityRef.get() as Context? ?: return
        val missing = ArrayList<String>()
        for (permission in permissions) {
            if (ContextPermissions.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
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

/*
 * Requests runtime permissions and reports the outcome through two replaceable callbacks. When
 * nothing is missing, it skips the system prompt entirely.
 */
package callbacks

import android.content.Context
import android.content.pm.PackageManager
import activity.ActivityRef
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks for permissions through [caller] (an activity, or a fragment before it is created). */
class PermissionRequester(caller: ActivityResultCaller?, private val contextOf: () -> Context?) {
    /**
     * The activity is read once here to register the launcher, and the context lambda reads it
     * again on every request. If the activity is null at construction, no launcher exists.
     */
    constructor(host: ActivityRef) : this(host.activity.get() as ComponentActivity?, { host.activity.get() })

    var onGranted: () -> Unit = {}
    var onDenied: () -> Unit = {}
    /**
     * Registration happens while the object is built, so the requester must be created before its
     * caller starts.
     */
    val launcher =
        run {
            // onGranted runs only if every permission came back granted.
            caller
                ?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                    if (result.isNotEmpty() && result.values.all { it }) onGranted() else onDenied()
                }
        }

    fun request(vararg permissions: String) {
        // Without a context, neither callback runs.
        val context = contextOf() ?: return
        val missing = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission)
            }
        }
        val denied = missing.toTypedArray()
        if (denied.isEmpty()) {
            onGranted()
            return
        }
        // Only the missing permissions are requested, and with no launcher the request ends
        // without any callback.
        launcher?.launch(denied)
    }
}

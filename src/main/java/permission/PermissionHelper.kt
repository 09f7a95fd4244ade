package permission

import androidx.fragment.app.Fragment
import callbacks.PermissionRequester

/**
 * A fragment's runtime permission request, on [PermissionRequester]: a permission already held runs
 * the granted callback at once, otherwise the system asks and the answer runs the granted or denied
 * one. Made with the fragment (before it is created), as activity results must be registered.
 */
class PermissionHelper(fragment: Fragment) {
    private val requester = PermissionRequester(fragment) { fragment.context }

    fun setOnPermissionGranted(action: () -> Unit) { requester.onGranted = action }

    fun setOnPermissionDenied(action: () -> Unit) { requester.onDenied = action }

    fun requestPermission(permission: String) = requester.request(permission)
}

fun createPermissionHelper(fragment: Fragment): PermissionHelper = PermissionHelper(fragment)

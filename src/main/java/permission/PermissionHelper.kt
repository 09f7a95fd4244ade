package permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A fragment's runtime permission request: a permission already held runs the granted callback
 * at once, otherwise the system asks and the answer runs the granted or denied one. Made with
 * the fragment (before it is created), as activity results must be registered.
 */
class PermissionHelper(private val fragment: Fragment) {
    private var onGranted: () -> Unit = {}
    private var onDenied: () -> Unit = {}

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onDenied()
    }

    fun setOnPermissionGranted(action: () -> Unit) { onGranted = action }

    fun setOnPermissionDenied(action: () -> Unit) { onDenied = action }

    fun requestPermission(permission: String) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            launcher.launch(permission)
        }
    }
}

fun createPermissionHelper(fragment: Fragment): PermissionHelper = PermissionHelper(fragment)

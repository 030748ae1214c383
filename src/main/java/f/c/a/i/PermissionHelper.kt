package f.c.a.i

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/** Asks for location, which Wi-Fi scans need, and calls back with the granted permissions. */
class PermissionHelper {

    fun request(activity: AppCompatActivity, callback: (Collection<String>) -> Unit) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(listOf(permission))
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("location", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            callback(result.filterValues { it }.keys)
        }
        launcher.launch(arrayOf(permission))
    }

    companion object {
        val requester = PermissionHelper()
    }
}

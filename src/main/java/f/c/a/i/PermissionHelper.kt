/*
 * Requests fine location once per activity and passes the answer to every caller that asked while
 * the dialog was up. The first caller registers a one-shot result launcher, which unregisters
 * itself and then hands the granted set, possibly empty, to each queued callback in order.
 */
package f.c.a.i

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.WeakHashMap

/** Asks for location, which Wi-Fi scans need, and calls back with the granted permissions. */
class PermissionHelper {
    /**
     * Keyed weakly by activity. A list present for an activity means its request is on screen.
     */
    private val waiting = WeakHashMap<AppCompatActivity, MutableList<(Collection<String>) -> Unit>>()

    fun request(activity: AppCompatActivity, callback: (Collection<String>) -> Unit) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Already granted: the callback runs right away and synchronously, with no dialog.
            callback(listOf(permission))
            return
        }
        // Android answers a second request at once with nothing granted while the first one is
        // showing, so a call meanwhile waits for the first one's answer.
        waiting[activity]?.let {
            it.add(callback)
            return
        }
        // The list exists before launch, so any call from here on joins the queue instead of
        // launching a second request.
        waiting[activity] = mutableListOf(callback)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The keyed register overload may be called at any point in the activity's life but must
        // be unregistered by hand, which the result callback does first.
        launcher = activity.activityResultRegistry.register("location", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // Keeps only the permissions mapped to true, so a denial such as
            // {ACCESS_FINE_LOCATION: false} still delivers an empty set.
            val granted = result.filterValues { it }.keys
            // The entry is removed before the callbacks run, so a callback that asks again starts
            // a fresh request instead of joining a finished one.
            waiting.remove(activity)?.forEach { it(granted) }
        }
        launcher.launch(arrayOf(permission))
    }

    companion object {
        val requester = PermissionHelper()
    }
}

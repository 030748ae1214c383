/*
 * Namespace class for the Wi-Fi list's click callbacks.
 */
package d.c.a.g.e.b

class WifiCallbacks {

    interface OnItemButtonClick {
        /** Runs the listener once the permission request has answered. */
        fun onPermissionGet(permissionGetListener: () -> Unit)
    }
}

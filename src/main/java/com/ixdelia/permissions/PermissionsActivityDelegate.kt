/*
 * Binds the generic PermissionsDelegate to an Activity. Granted and revoked checks go to Activity
 * extension functions, and the rationale query and permission request go through ActivityCompat.
 */
package com.ixdelia.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

class PermissionsActivityDelegate : PermissionsDelegate<Activity>() {

    override fun isPermissionGranted(component: Activity, permission: String) =
        component.isPermissionGranted(permission)

    override fun isPermissionRevoked(component: Activity, permission: String) =
        component.isPermissionRevoked(permission)

    override fun shouldShowRequestPermissionRationale(component: Activity, permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(component, permission)

    /**
     * The requestCode is passed on unchanged, so the activity's permission-result callback
     * receives the same code.
     */
    override fun performRequestPermissions(component: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(component, permissions, requestCode)
    }
}

package com.ixdelia.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Any status other than PERMISSION_GRANTED gives false.
 */
fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * True when a device policy has revoked [permission], so asking the user cannot grant it.
 */
fun Context.isPermissionRevoked(permission: String): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        packageManager.isPermissionRevokedByPolicy(permission, packageName)

package com.ixdelia.permissions

/**
 * Carries only the permission name; no extra state is needed.
 */
data class PermissionGranted(
    override val permission: String
) : PermissionCheckResult()

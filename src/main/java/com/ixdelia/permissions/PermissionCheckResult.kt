package com.ixdelia.permissions

/**
 * Result of checking one permission: either granted, or denied along with whether a request
 * rationale should be shown.
 */
sealed class PermissionCheckResult {

    abstract val permission: String
}

data class PermissionGranted(
    override val permission: String
) : PermissionCheckResult()

data class PermissionDenied(
    override val permission: String,
    val shouldShowRequestPermissionRationale: Boolean
) : PermissionCheckResult()

package com.ixdelia.permissions

/**
 * The rationale flag lets callers tell a first denial from one that should explain itself.
 */
data class PermissionDenied(
    override val permission: String,
    val shouldShowRequestPermissionRationale: Boolean
) : PermissionCheckResult()

package com.ixdelia.permissions

/**
 * Sealed so a when over the result covers granted and denied only.
 */
sealed class PermissionCheckResult {

    abstract val permission: String
}

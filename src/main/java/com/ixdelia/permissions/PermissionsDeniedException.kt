package com.ixdelia.permissions

/**
 * Signals that the user denied a permission the operation needs.
 */
class PermissionsDeniedException(message: String) : Exception(message)

package com.ixdelia.core.location

/**
 * The device's location settings do not allow the location request.
 */
class InvalidLocationSettingsException : Exception("Location settings are not satisfied")

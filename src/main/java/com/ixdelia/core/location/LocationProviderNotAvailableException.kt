package com.ixdelia.core.location

/**
 * No service that provides locations is available on the device.
 */
class LocationProviderNotAvailableException(message: String) : Exception(message)

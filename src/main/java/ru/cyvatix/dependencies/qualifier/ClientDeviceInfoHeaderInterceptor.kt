package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the interceptor that adds the client device info header.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ClientDeviceInfoHeaderInterceptor

package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the interceptor that routes requests around a blocked DNS.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DnsBypassInterceptor

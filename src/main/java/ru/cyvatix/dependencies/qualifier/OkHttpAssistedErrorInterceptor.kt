package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the error interceptor of the assisted booking client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OkHttpAssistedErrorInterceptor

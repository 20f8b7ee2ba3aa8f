package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the error interceptor of the default client.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OkHttpErrorInterceptor

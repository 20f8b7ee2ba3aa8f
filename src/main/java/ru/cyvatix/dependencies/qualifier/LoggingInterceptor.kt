package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the HTTP logging interceptor.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LoggingInterceptor

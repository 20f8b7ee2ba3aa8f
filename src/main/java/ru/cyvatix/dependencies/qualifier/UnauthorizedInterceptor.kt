package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the interceptor that reacts to 401 answers.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnauthorizedInterceptor

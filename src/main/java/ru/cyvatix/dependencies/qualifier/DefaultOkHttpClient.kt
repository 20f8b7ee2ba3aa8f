package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the default OkHttpClient of the flights APIs.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultOkHttpClient

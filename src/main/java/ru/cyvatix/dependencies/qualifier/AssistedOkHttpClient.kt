package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the OkHttpClient used by the assisted booking APIs.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AssistedOkHttpClient

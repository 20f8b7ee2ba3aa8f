package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the OkHttpClient.Builder the auth client is built from.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthOkHttpClientBuilder

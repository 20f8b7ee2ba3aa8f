package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the OkHttpClient that sends the user's auth token.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthOkHttpClient

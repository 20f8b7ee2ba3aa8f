package ru.cyvatix.dependencies.qualifier

import javax.inject.Qualifier

/**
 * Marks the Stetho network inspection interceptor.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideStethoInterceptor

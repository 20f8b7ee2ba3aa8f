/*
 * Qualifier that tells apart injected bindings for the app version.
 */
package com.calbelor.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppVersion

/*
 * Qualifier that tells apart injected bindings for the host.
 */
package com.calbelor.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Host

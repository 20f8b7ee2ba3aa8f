/*
 * Scope whose bindings are built once per component, such as BrowserComponent.
 */
package cyvatix.common.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope

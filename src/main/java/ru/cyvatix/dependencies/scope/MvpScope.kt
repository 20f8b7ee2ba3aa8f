package ru.cyvatix.dependencies.scope

import javax.inject.Scope

/**
 * Scope of a screen's component: one instance per presenter/view pair.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MvpScope

/*
 * Dagger graph of the sign-in feature. It is built from one AuthFeatureDependencies object plus
 * the bindings of AuthFeatureModule, and it exposes the login presenter and the logout processor.
 */
package com.calbelor.feature.auth.di

import com.calbelor.feature.auth.login.LoginPresenter
import com.calbelor.feature.auth.logout.LogoutProcessor
import cyvatix.common.di.scope.FeatureScope
import dagger.Component

@FeatureScope
@Component(
    dependencies = [AuthFeatureDependencies::class],
    modules = [AuthFeatureModule::class]
)
interface AuthFeatureComponent {

    fun presenter(): LoginPresenter

    fun logoutProcessor(): LogoutProcessor

    @Component.Factory
    interface Factory {
        /**
         * The dependencies object answers every type the feature asks the host for.
         */
        fun create(dependencies: AuthFeatureDependencies): AuthFeatureComponent
    }
}

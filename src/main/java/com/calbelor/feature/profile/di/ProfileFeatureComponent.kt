/*
 * Dagger component for the profile feature, built only through its Factory from a
 * ProfileFeatureDependencies instance. It hands out the profile presenter and the components for
 * the account info, currency and about-us screens.
 */
package com.calbelor.feature.profile.di

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.feature.profile.aboutus.AboutUsComponent
import com.calbelor.feature.profile.account.AccountInfoComponent
import com.calbelor.feature.profile.currency.CurrencyComponent
import com.calbelor.feature.profile.main.ProfilePresenter
import dagger.Component

@FeatureScope
@Component(dependencies = [ProfileFeatureDependencies::class])
interface ProfileFeatureComponent {

    fun profilePresenter(): ProfilePresenter

    fun accountInfoComponent(): AccountInfoComponent

    fun currencyComponent(): CurrencyComponent

    fun aboutUsComponent(): AboutUsComponent

    /**
     * Using this factory is the only way to get the component, so every build must supply the full
     * dependency set.
     */
    @Component.Factory
    interface Factory {
        fun create(dependencies: ProfileFeatureDependencies): ProfileFeatureComponent
    }
}

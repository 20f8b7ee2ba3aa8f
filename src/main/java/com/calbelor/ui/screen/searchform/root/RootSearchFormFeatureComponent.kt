/*
 * Dagger graph of the root search form, built by its factory from
 * RootSearchFormFeatureDependencies; it exposes the presenter and passes on three of the host's
 * objects.
 */
package com.calbelor.ui.screen.searchform.root

import com.calbelor.sdk.SearchPreferences
import com.ixdelia.utils.BuildInfo
import cyvatix.common.di.scope.FeatureScope
import dagger.Component
import ru.cyvatix.abtests.AbTestRepository

@FeatureScope
@Component(dependencies = [RootSearchFormFeatureDependencies::class])
interface RootSearchFormFeatureComponent {

    fun buildInfo(): BuildInfo

    fun presenter(): RootSearchFormPresenter

    fun searchPreferences(): SearchPreferences

    fun abTestRepository(): AbTestRepository

    @Component.Factory
    interface Factory {
        fun create(dependencies: RootSearchFormFeatureDependencies): RootSearchFormFeatureComponent
    }
}

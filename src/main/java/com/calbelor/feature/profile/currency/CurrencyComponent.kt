/*
 * Dagger subcomponent scoped to one screen that supplies its CurrencyPresenter.
 */
package com.calbelor.feature.profile.currency

import cyvatix.common.di.scope.ScreenScope

import dagger.Subcomponent

@ScreenScope
@Subcomponent
interface CurrencyComponent {
    fun presenter(): CurrencyPresenter
}

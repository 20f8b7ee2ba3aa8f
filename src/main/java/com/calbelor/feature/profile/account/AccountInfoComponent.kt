package com.calbelor.feature.profile.account

import dagger.Subcomponent

/**
 * The presenter is built from the bindings of the parent component.
 */
@Subcomponent
interface AccountInfoComponent {
    fun presenter(): AccountInfoPresenter
}

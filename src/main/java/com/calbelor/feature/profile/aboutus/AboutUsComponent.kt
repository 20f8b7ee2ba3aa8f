package com.calbelor.feature.profile.aboutus

import dagger.Subcomponent

/**
 * The presenter is built from the bindings of the parent component.
 */
@Subcomponent
interface AboutUsComponent {
    fun presenter(): AboutUsPresenter
}

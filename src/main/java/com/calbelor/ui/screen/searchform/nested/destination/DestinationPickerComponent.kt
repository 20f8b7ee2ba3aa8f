/*
 * Created by SearchFormFeatureComponent; gives the destination picker its presenter and the form's
 * router.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import dagger.Subcomponent

@Subcomponent
interface DestinationPickerComponent {

    fun presenter(): DestinationPickerPresenter

    fun router(): SearchFormRouter
}

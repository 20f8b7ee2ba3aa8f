package com.calbelor.ui.screen.hotel.browser.help.external

import dagger.Subcomponent

/**
 * The dialog that offers to open the booking page in an external browser.
 */
@Subcomponent
interface ExternalBrowserComponent {

    /**
     * A subcomponent; its presenter can draw on any binding of the parent graph.
     */
    fun presenter(): ExternalBrowserPresenter
}

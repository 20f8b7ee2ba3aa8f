package com.calbelor.ui.screen.hotel.browser.help

import dagger.Subcomponent

/**
 * The help sheet of the booking browser.
 */
@Subcomponent
interface BrowserHelpComponent {

    /**
     * A subcomponent, so its presenter can use any binding of the parent graph.
     */
    fun presenter(): BrowserHelpPresenter
}

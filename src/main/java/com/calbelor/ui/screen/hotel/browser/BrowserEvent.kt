/*
 * User actions the browser screen reports: error shown, back, share and help.
 */
package com.calbelor.ui.screen.hotel.browser

sealed class BrowserEvent {

    object OnErrorShown : BrowserEvent()

    object OnBackPressed : BrowserEvent()

    object OnShareClicked : BrowserEvent()

    object OnHelpClicked : BrowserEvent()
}

package cyvatix.flights.inappupdates.di

/**
 * What the in-app updates feature asks of the app around it.
 */
interface InAppUpdatesExternalNavigator {

    /**
     * Tells the user the update has been downloaded; [onApproveButtonClicked] runs when the user
     * chooses to install it.
     */
    fun showFlexibleUpdateDownloadedMessage(onApproveButtonClicked: () -> Unit)
}

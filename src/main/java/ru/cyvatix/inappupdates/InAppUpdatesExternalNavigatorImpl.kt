/*
 * Shows a snackbar, through the injected delegate, announcing that a flexible in-app update has
 * finished downloading, with an install button wired to the given callback.
 */
package ru.cyvatix.inappupdates

import cyvatix.flights.inappupdates.di.InAppUpdatesExternalNavigator
import com.google.android.material.snackbar.BaseTransientBottomBar
import ru.cyvatix.base.R
import ru.cyvatix.ui.SnackbarDelegate

class InAppUpdatesExternalNavigatorImpl(
    private val snackbarDelegate: SnackbarDelegate
) : InAppUpdatesExternalNavigator {

    override fun showFlexibleUpdateDownloadedMessage(
        onApproveButtonClicked: () -> Unit
    ) {
        // LENGTH_INDEFINITE keeps the snackbar up until the user acts or it is dismissed, so the
        // install button is not lost to a timeout.
        snackbarDelegate.showSnackbar(
            R.string.update_has_been_downloaded,
            R.string.install,
            onApproveButtonClicked,
            BaseTransientBottomBar.LENGTH_INDEFINITE
        )
    }
}

/*
 * Builds and shows the alert dialogs of the hotels screens. Most public methods go through
 * createDialog, which inflates a custom title and a two-button body; setUpButton then pairs each
 * button with a label and an OnDismissDialogListener, and a null pair hides that button. Each
 * listener is handed its dialog before any click, so the click can dismiss the dialog first and
 * then run the action. The two waiting dialogs take another path, showProgressDialog, which wraps
 * a plain AlertDialog in an AlertDialogFragment shown under a fixed tag. Some dialogs also add a
 * cancel listener, or turn off cancelling and rely on a key listener instead.
 */
package com.calbelor.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calbelor.api.error.ApiRequestError
import com.calbelor.core.R
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.AlertDialogFragment
import com.ixdelia.utils.BuildInfo
import timber.log.Timber

/**
 * The alert dialogs of the hotels screens. Each button dismisses its dialog and then runs the
 * caller's action; a button without an action only closes the dialog.
 */
object Dialogs {

    /**
     * Fragment-manager tags of the two waiting dialogs, one tag per dialog.
     */
    private const val DESTINATION_LOADING_DIALOG_TAG = "destination loading dialog"
    private const val SHARE_WAITING_DIALOG_TAG = "share waiting dialog"

    fun showLocationPermissionDialog(
        activity: FragmentActivity,
        buildInfo: BuildInfo,
        onDismissListener: OnDismissDialogListener
    ) {
        // An instant app cannot have its permissions changed from the system settings, so it gets
        // no settings button.
        val settingsButton = if (buildInfo.isInstant) null else R.string.hl_dialog_open_settings to onDismissListener
        // The close button gets a listener with the default empty action, so it only dismisses.
        createDialog(
            context = activity,
            title = R.string.hl_dialog_location_permission_title,
            message = activity.getString(R.string.hl_dialog_location_permission_message),
            firstButton = settingsButton,
            secondButton = R.string.hl_dialog_close to OnDismissDialogListener()
        ).show()
    }

    fun showLocationChangedDialog(activity: FragmentActivity, onDismissListener: OnDismissDialogListener) {
        createDialog(
            context = activity,
            title = R.string.hl_dialog_location_changed_title,
            message = activity.getString(R.string.hl_dialog_location_changed_message),
            firstButton = R.string.hl_btn_restart_search to onDismissListener,
            secondButton = R.string.hl_dialog_close to OnDismissDialogListener()
        ).show()
    }

    fun showSearchPrefsChangedDialog(activity: FragmentActivity, onDismissListener: OnDismissDialogListener) {
        // There is no close button: secondButton stays null, so the layout's second button is
        // hidden.
        createDialog(
            context = activity,
            title = R.string.hl_dialog_search_prefs_changed_title,
            message = activity.getString(R.string.hl_dialog_search_prefs_changed_message),
            firstButton = R.string.hl_btn_restart_search to onDismissListener
        ).apply {
            // Closing the dialog in any way counts as the restart request.
            setOnCancelListener { onDismissListener.onDismissed() }
        }.show()
    }

    fun showNoHotelsDialogWithDeadEnd(
        activity: FragmentActivity,
        onDismissListener: OnDismissDialogListener,
        onKeyListener: DialogInterface.OnKeyListener
    ) {
        createDialog(
            context = activity,
            title = R.string.hl_no_hotels,
            message = activity.getString(R.string.hl_dialog_no_hotels_message),
            firstButton = R.string.hl_dialog_change_search to onDismissListener
        ).apply {
            // Back press and outside tap cannot dismiss this dead end; the caller's onKeyListener
            // still receives key events and so decides what the back key does.
            setCancelable(false)
            setOnKeyListener(onKeyListener)
        }.show()
    }

    fun showNetworkErrorDialog(
        activity: FragmentActivity,
        error: ApiRequestError?,
        onDismissListener: OnDismissDialogListener,
        onKeyListener: DialogInterface.OnKeyListener
    ) {
        // A null error counts as a network error. For example, a null error or kind NETWORK gives
        // the check-connection text, and any other kind gives the server-error text.
        val message = when (error?.kind) {
            null, ApiRequestError.Kind.NETWORK -> R.string.hl_check_connection
            else -> R.string.hl_error_message_server
        }
        createDialog(
            context = activity,
            title = R.string.hl_dialog_network_error_title,
            message = activity.getString(message),
            firstButton = R.string.hl_dialog_change_search to onDismissListener
        ).apply {
            // As in showNoHotelsDialogWithDeadEnd, only the button or the key listener can end
            // this dialog.
            setCancelable(false)
            setOnKeyListener(onKeyListener)
        }.show()
    }

    fun showOfferOutdatedAlert(
        context: Context,
        updateListener: OnDismissDialogListener,
        cancelListener: OnDismissDialogListener
    ) {
        // Each button runs its own caller action. No cancel listener is set, so a back press or an
        // outside tap closes the dialog without running either action.
        createDialog(
            context = context,
            title = R.string.hl_dialog_offer_outdated_title,
            message = context.getString(R.string.hl_dialog_offer_outdated_message),
            firstButton = R.string.hl_dialog_update to updateListener,
            secondButton = R.string.hl_dialog_cancel to cancelListener
        ).show()
    }

    fun showCurrencyChangedRestartSearchDialog(fragment: Fragment, onRestartSearch: () -> Unit) {
        // A fragment that is not attached has no context, and then no dialog is shown.
        val context = fragment.context ?: return
        createDialog(
            context = context,
            title = R.string.hl_dialog_currency_changed_title,
            message = context.getString(R.string.hl_dialog_currency_changed_message),
            firstButton = R.string.hl_btn_restart_search to OnDismissDialogListener(onRestartSearch),
            secondButton = R.string.hl_dialog_cancel to OnDismissDialogListener()
        ).show()
    }

    fun showDeleteFromFavoritesDialog(activity: FragmentActivity, hotelName: String, onConfirm: () -> Unit) {
        // The hotel name fills the message's format argument. Only the delete button runs
        // onConfirm.
        createDialog(
            context = activity,
            title = R.string.hl_dialog_delete_from_favorites_title,
            message = activity.getString(R.string.hl_dialog_delete_from_favorites_message, hotelName),
            firstButton = R.string.hl_dialog_delete to OnDismissDialogListener(onConfirm),
            secondButton = R.string.hl_dialog_cancel to OnDismissDialogListener()
        ).show()
    }

    /** Tells that check-out must follow check-in; the button runs onAccept (the previous dates are put back). */
    fun showDatesPickerPreviousDayNoticeDialog(activity: FragmentActivity, onAccept: () -> Unit) {
        createDialog(
            context = activity,
            title = R.string.hl_title_check_out,
            message = activity.getString(R.string.hl_dialog_previous_day_notice_message),
            firstButton = R.string.hl_dialog_ok to OnDismissDialogListener(onAccept)
        ).apply {
            // Closing the notice without the button also runs onAccept, so the previous dates are
            // put back however it is closed.
            setOnCancelListener { onAccept() }
        }.show()
    }

    /** A waiting dialog shown while a sharing link is prepared; the caller dismisses the returned fragment. */
    fun showShareWaitingDialog(activity: FragmentActivity): DialogFragment =
        showProgressDialog(activity, R.string.hl_dialog_share_waiting, cancelable = false, tag = SHARE_WAITING_DIALOG_TAG)

    /** A waiting dialog shown while a deep link's destination loads; it is found again by its tag. */
    fun showDestinationLoadingDialog(activity: FragmentActivity, cancelable: Boolean): DialogFragment =
        showProgressDialog(activity, R.string.hl_dialog_destination_loading, cancelable, DESTINATION_LOADING_DIALOG_TAG)

    /**
     * Builds the waiting dialog and shows it as a DialogFragment. The fragment is returned even
     * when showing failed, so the caller always gets something it can dismiss.
     */
    private fun showProgressDialog(
        activity: FragmentActivity,
        @StringRes message: Int,
        cancelable: Boolean,
        tag: String
    ): DialogFragment {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(cancelable)
            .create()
        val fragment = AlertDialogFragment.create(dialog)
        // The fragment gets the same cancelability as the dialog; the share waiting dialog passes
        // false, so the user cannot close it while the link is prepared.
        fragment.isCancelable = cancelable
        // The IllegalStateException is only logged with the tag, and the fragment that was not
        // shown is still returned.
        try {
            fragment.show(activity.supportFragmentManager, tag)
        } catch (e: IllegalStateException) {
            // The activity has already saved its state; the dialog is not shown.
            Timber.w(e, "Cannot show dialog %s", tag)
        }
        return fragment
    }

    /**
     * firstButton may be null as well: showLocationPermissionDialog passes null in an instant app,
     * which leaves only the close button.
     */
    private fun createDialog(
        context: Context,
        @StringRes title: Int,
        message: CharSequence,
        firstButton: Pair<Int, OnDismissDialogListener>?,
        secondButton: Pair<Int, OnDismissDialogListener>? = null
    ): AlertDialog {
        val inflater = LayoutInflater.from(context)
        // Both views are inflated without a parent, because the AlertDialog builder takes them as
        // its custom title and content view.
        val titleView = (inflater.inflate(R.layout.hl_dialog_title, null) as TextView).apply { setText(title) }
        val content = inflater.inflate(R.layout.hl_dialog_twobutton, null)
        // The !! here and on the two button lookups makes a layout that lacks the message,
        // first_btn or second_btn view fail at once with a NullPointerException.
        content.findViewById<TextView>(R.id.message)!!.text = message
        val dialog = AlertDialog.Builder(context)
            .setCustomTitle(titleView)
            .setView(content)
            .create()
        // The buttons are wired after create(), because each listener needs the created dialog in
        // order to dismiss it.
        setUpButton(content.findViewById(R.id.first_btn)!!, firstButton, dialog)
        setUpButton(content.findViewById(R.id.second_btn)!!, secondButton, dialog)
        return dialog
    }

    private fun setUpButton(button: TextView, config: Pair<Int, OnDismissDialogListener>?, dialog: AlertDialog) {
        if (config == null) {
            // A GONE button takes no space, so a one-button dialog shows only its first button.
            button.visibility = View.GONE
            return
        }
        val (text, listener) = config
        // The listener holds the dialog only weakly. Setting it here, before the dialog is shown,
        // is what lets a click dismiss it.
        listener.dialog = dialog
        button.setText(text)
        button.setOnClickListener(listener)
        button.visibility = View.VISIBLE
    }
}

/*
 * Gathers the app's short toast messages in one object. Each public function picks a string
 * resource, sometimes with a throwable, and forwards it to the private show. show resolves the
 * application context, gets the text from NetworkErrorStringComposer and displays it. The nested
 * objects only group the functions by feature and all route to that same show. No state is kept,
 * and a null context means no toast appears.
 */
package ru.cyvatix.ui.toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import ru.cyvatix.base.R
import ru.cyvatix.network.NetworkErrorStringComposer

object Toasts {

    /**
     * Does nothing when the context or its applicationContext is null, so callers holding a
     * nullable context need no checks. The application context is used, so the toast keeps no
     * reference to the given Activity. The text is whatever
     * NetworkErrorStringComposer.getErrorMessage returns for the resource id and the throwable,
     * which is null for plain messages. Every toast from this object uses LENGTH_SHORT.
     */
    private fun show(context: Context?, @StringRes stringId: Int, throwable: Throwable? = null) {
        context?.applicationContext?.let { safeContext ->
            Toast.makeText(safeContext, NetworkErrorStringComposer.getErrorMessage(safeContext, stringId, throwable), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Requires a non-null throwable. showSearchPlacesError shows the same label_error_unknown
     * string but accepts null.
     */
    fun showUnknownError(context: Context?, throwable: Throwable) {
        show(context, R.string.label_error_unknown, throwable)
    }

    /**
     * Message-only functions like this one pass no throwable, so show forwards the default null to
     * the composer.
     */
    fun showRemoveHistoryError(context: Context?) {
        show(context, R.string.history_remove_error)
    }

    fun showNoInternet(context: Context?) {
        show(context, R.string.search_toast_no_internet_connection)
    }

    fun showNoGoogleApp(context: Context?) {
        show(context, R.string.no_google_play_app)
    }

    fun showAutofillAlert(context: Context?) {
        show(context, R.string.autofill_alert)
    }

    fun showMrzRecognitionError(context: Context?) {
        show(context, R.string.mrz_error)
    }

    fun showDepartDateAfterReturnError(context: Context?) {
        show(context, R.string.depart_after_return)
    }

    fun showTicketNotFound(context: Context?) {
        show(context, R.string.ticket_not_found)
    }

    fun showNoShareApps(context: Context?) {
        show(context, R.string.share_apps_not_available)
    }

    fun showNoMailApp(context: Context?) {
        show(context, R.string.no_mail_app)
    }

    fun showNoCallApp(context: Context?) {
        show(context, R.string.no_call_app)
    }

    fun showCameraPermissionNotGranted(context: Context?) {
        show(context, R.string.text_camera_permissions_denied)
    }

    /**
     * Shows the airports_picker_label_loading_error string. The throwable may be null and is
     * forwarded unchanged.
     */
    fun showErrorLoading(context: Context?, throwable: Throwable?) {
        show(context, R.string.airports_picker_label_loading_error, throwable)
    }

    fun showSearchPlacesError(context: Context?, throwable: Throwable?) {
        show(context, R.string.label_error_unknown, throwable)
    }

    /**
     * Uses the same label_error_unknown string as showUnknownError, but never passes a throwable.
     */
    fun showAssistedLoadingError(context: Context?) {
        show(context, R.string.label_error_unknown)
    }

    fun showToastIatasTheSame(context: Context?) {
        show(context, R.string.search_toast_destinations_equality)
    }

    /**
     * Search messages. showTicketsDatesPassed here uses toast_search_dates_passed, a different
     * string from Subscriptions.showTicketsDatesPassed. The enclosing object name decides which
     * text appears.
     */
    object Search {

        fun showSearchDatesPassed(context: Context?) {
            show(context, R.string.favorites_toast_searching_passed_dates)
        }

        fun showSubscriptionNotAvailableForBusinessClass(context: Context?) {
            show(context, R.string.toast_error_subscribing_not_available_for_business_class)
        }

        fun showTicketsDatesPassed(context: Context?) {
            show(context, R.string.toast_search_dates_passed)
        }

        fun showAgencyAdapterServerError(context: Context?) {
            show(context, R.string.toast_server_error)
        }

        fun showInfantsNumberExceeded(context: Context?) {
            show(context, R.string.search_toast_infants_regulations)
        }
    }

    /**
     * Passenger form messages. The removal and creation errors require a non-null throwable. The
     * field checks (names, date, document type, sex) pass none.
     */
    object Passenger {

        fun showPassengerRemovedError(context: Context?, throwable: Throwable) {
            show(context, R.string.remove_passenger_error, throwable)
        }

        fun showPassengerAddedSuccessfully(context: Context?) {
            show(context, R.string.new_passenger_created)
        }

        fun showPassengerAddedError(context: Context?, throwable: Throwable) {
            show(context, R.string.create_new_passenger_error, throwable)
        }

        fun showPassengersSelectDocument(context: Context?) {
            show(context, R.string.select_document_type)
        }

        fun showIncorrectDate(context: Context?) {
            show(context, R.string.incorrect_date)
        }

        fun showFirstNameIncorrect(context: Context?) {
            show(context, R.string.incorrect_name)
        }

        fun showLastNameIncorrect(context: Context?) {
            show(context, R.string.incorrect_surname)
        }

        fun showSecondNameIncorrect(context: Context?) {
            show(context, R.string.incorrect_second_name)
        }

        fun showFirstNameEmpty(context: Context?) {
            show(context, R.string.empty_name)
        }

        fun showLastNameEmpty(context: Context?) {
            show(context, R.string.empty_surname)
        }

        fun showSecondNameEmpty(context: Context?) {
            show(context, R.string.empty_second_name)
        }

        fun showSetSex(context: Context?) {
            show(context, R.string.set_sex)
        }
    }

    /**
     * Subscriptions messages. showRemovingError, showTicketAddedError and showError accept a null
     * throwable. showToggleNotificationError, showLoadingError, showTicketsLoadingError and
     * showTicketUpdateError require one.
     */
    object Subscriptions {

        fun showToggleNotificationError(context: Context?, throwable: Throwable) {
            show(context, R.string.toggle_notif_error, throwable)
        }

        fun showRemovingError(context: Context?, throwable: Throwable?) {
            show(context, R.string.toast_faves_remove_error, throwable)
        }

        fun showTicketAddedError(context: Context?, throwable: Throwable?) {
            show(context, R.string.toast_faves_add_error, throwable)
        }

        fun showTicketAddedSuccessfully(context: Context?) {
            show(context, R.string.favorites_toast_added_to_favorites)
        }

        fun showTicketsDatesPassed(context: Context?) {
            show(context, R.string.favorites_toast_date_passed)
        }

        fun showTicketRemovedSuccessfully(context: Context?) {
            show(context, R.string.favorites_toast_removed_from_favourites)
        }

        fun showDirectionRemoved(context: Context?) {
            show(context, R.string.toast_subscription_removed)
        }

        fun showDirectionAdded(context: Context?) {
            show(context, R.string.toast_subscription_added)
        }

        fun showLoadingError(context: Context?, throwable: Throwable) {
            show(context, R.string.directions_loading_error, throwable)
        }

        fun showTicketsLoadingError(context: Context?, throwable: Throwable) {
            show(context, R.string.ticket_subscriptions_loading_error, throwable)
        }

        fun showTicketsDisappeared(context: Context?) {
            show(context, R.string.favorites_toast_ticket_missed)
        }

        fun showTicketsUpdating(context: Context?) {
            show(context, R.string.favorites_toast_prices_updating)
        }

        fun showDirectionDatePassed(context: Context?) {
            show(context, R.string.direction_date_passed)
        }

        fun showAnotherDirectionUpdating(context: Context?) {
            show(context, R.string.another_direction_is_updationg)
        }

        /**
         * toast_subscription_error is also shown by Discover.showGeneralError, so changing that
         * string affects both.
         */
        fun showError(context: Context?, throwable: Throwable?) {
            show(context, R.string.toast_subscription_error, throwable)
        }

        fun showTicketUpdateError(context: Context?, throwable: Throwable) {
            show(context, R.string.fav_updating_error, throwable)
        }
    }

    /**
     * Holds a single message for a ticket whose dates have passed, separate from the Search and
     * Subscriptions date messages.
     */
    object Ticket {

        fun showTicketOutdated(context: Context?) {
            show(context, R.string.ticket_dates_passed)
        }
    }

    /**
     * Shown when a hotels search cannot be started. It passes no throwable.
     */
    object Hotels {

        fun showHotelsSearchStartError(context: Context?) {
            show(context, R.string.hotels_search_start_error)
        }
    }

    /**
     * Price map messages. One is for a denied geolocation permission and one is for a failed
     * nearest-places load. Neither passes a throwable.
     */
    object PriceMap {

        fun showPermissionFailed(context: Context?) {
            show(context, R.string.geolocation_permission_failed_message)
        }

        fun showGeolocationFailed(context: Context?) {
            show(context, R.string.nearest_places_loading_error)
        }
    }

    /**
     * Holds a single message-only toast for the buy flow.
     */
    object Buy {

        fun showThanksForIssue(context: Context?) {
            show(context, R.string.toast_thanks_for_issue)
        }
    }

    /**
     * Tells the user that previously used filters were applied again.
     */
    object Filters {

        fun showPrevFiltersApplied(context: Context?) {
            show(context, R.string.toast_prev_filter_applied)
        }
    }

    /**
     * Login outcome messages. Neither passes a throwable.
     */
    object Login {

        fun showLoginSuccess(context: Context?) {
            show(context, R.string.toast_login_successfull)
        }

        fun showLoginWasCancelled(context: Context?) {
            show(context, R.string.toast_login_was_cancelled)
        }
    }

    /**
     * Journey creation and editing messages. showJourneyCreationError is the only one here that
     * accepts a null throwable. showGeneralError, showDirectionsError and showLoadingError require
     * one.
     */
    object Discover {

        fun showJourneyCreationError(context: Context?, throwable: Throwable?) {
            show(context, R.string.journey_creation_error, throwable)
        }

        fun showDuplicateJourneyError(context: Context?) {
            show(context, R.string.journey_creation_error_duplicate)
        }

        fun showDatesError(context: Context?) {
            show(context, R.string.journey_creation_error_dates)
        }

        fun showJourneyCreationDestinationsError(context: Context?) {
            show(context, R.string.journey_creation_error_destinations)
        }

        fun showJourneyCreated(context: Context?) {
            show(context, R.string.journey_created)
        }

        fun showJourneyAdditionalParamsReset(context: Context?) {
            show(context, R.string.toast_edit_journey_budget_reset)
        }

        fun showDestinationsNotSelectedError(context: Context?) {
            show(context, R.string.toast_destination_not_selected)
        }

        fun showJourneyUpdated(context: Context?) {
            show(context, R.string.journey_updated)
        }

        /**
         * Reuses toast_subscription_error from the Subscriptions group instead of a Discover
         * string.
         */
        fun showGeneralError(context: Context?, throwable: Throwable) {
            show(context, R.string.toast_subscription_error, throwable)
        }

        fun showDirectionsError(context: Context?, throwable: Throwable) {
            show(context, R.string.toast_journey_info_openning_error, throwable)
        }

        fun showFeedbackSent(context: Context?) {
            show(context, R.string.text_feedback_sent)
        }

        /**
         * Shows connect_error, not the directions_loading_error that
         * Subscriptions.showLoadingError shows under the same function name.
         */
        fun showLoadingError(context: Context?, throwable: Throwable) {
            show(context, R.string.connect_error, throwable)
        }

        fun showNoSelectedDestinations(context: Context?) {
            show(context, R.string.no_selected_destinations_error)
        }
    }
}

/*
 * Shows short toasts on the hotels screens, with one public method for each message. Every public
 * method goes through the private show, which resolves the string resource with any format
 * arguments and shows it with Toast.LENGTH_SHORT. Four filter-adjustment methods pass an already
 * formatted price, distance or rating into their message, and the rest take no arguments.
 */
package com.calbelor.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.calbelor.core.R

/**
 * Short toasts of the hotels screens. A null context shows nothing; the application context is
 * used so a toast never holds an activity.
 */
object Toasts {

    private fun show(context: Context?, @StringRes stringId: Int, vararg formatArgs: Any) {
        // The safe calls on both the context and its applicationContext mean that a null context,
        // or a null application context, skips the toast without an error.
        context?.applicationContext?.let { safeContext ->
            Toast.makeText(safeContext, safeContext.getString(stringId, *formatArgs), Toast.LENGTH_SHORT).show()
        }
    }

    fun showAllOffersLiveMessage(context: Context?) = show(context, R.string.hl_toast_all_offers_live)

    fun showAuthCancelledMessage(context: Context?) = show(context, R.string.hl_toast_auth_cancelled)

    fun showAuthFailedMessage(context: Context?) = show(context, R.string.hl_toast_auth_failed)

    fun showAuthSuccessMessage(context: Context?) = show(context, R.string.hl_toast_auth_success)

    fun showBrowserFeedbackThankYou(context: Context?) = show(context, R.string.hl_toast_browser_feedback_thanks)

    fun showCalendarInvalidRange(context: Context?) = show(context, R.string.hl_toast_calendar_invalid_range)

    fun showDeeplinkError(context: Context?) = show(context, R.string.hl_toast_deeplink_error)

    fun showDeeplinkResolveError(context: Context?) = show(context, R.string.hl_toast_deeplink_resolve_error)

    fun showErrorFindLocation(context: Context?) = show(context, R.string.hl_toast_error_find_location)

    fun showErrorWhileSharing(context: Context?) = show(context, R.string.hl_toast_error_sharing)

    fun showFilterAdjustmentNoHotels(context: Context?) = show(context, R.string.hl_toast_filter_no_hotels)

    /**
     * price is an already formatted string that goes into the message's format argument as it is;
     * no number formatting happens here.
     */
    fun showFilterAdjustmentNoHotelsCheaper(context: Context?, price: String) =
        show(context, R.string.hl_toast_filter_no_hotels_cheaper, price)

    fun showFilterAdjustmentNoHotelsExpensive(context: Context?, price: String) =
        show(context, R.string.hl_toast_filter_no_hotels_expensive, price)

    fun showFilterAdjustmentNoHotelsCloser(context: Context?, distance: String) =
        show(context, R.string.hl_toast_filter_no_hotels_closer, distance)

    fun showFilterAdjustmentNoHotelsWithHigherRating(context: Context?, rating: String) =
        show(context, R.string.hl_toast_filter_no_hotels_higher_rating, rating)

    fun showGdprError(context: Context?) = show(context, R.string.hl_toast_gdpr_error)

    fun showHotelAddedToFavorites(context: Context?) = show(context, R.string.hl_toast_hotel_added_to_favorites)

    fun showHotelAddressCopiedToClipboardToast(context: Context?) = show(context, R.string.hl_toast_address_copied)

    fun showHotelLinkCopiedToClipboardToast(context: Context?) = show(context, R.string.hl_toast_link_copied)

    /**
     * This uses the same check-connection text that the network error dialog shows for a null or
     * NETWORK error.
     */
    fun showNetworkError(context: Context?) = show(context, R.string.hl_check_connection)

    fun showUnableBookOfferMessage(context: Context?) = show(context, R.string.hl_toast_unable_book_offer)

    /**
     * The three uncompleted-search toasts differ only in their text, which names filters, the map
     * or sorting.
     */
    fun showUncompletedSearchErrorFilters(context: Context?) = show(context, R.string.hl_toast_uncompleted_search_filters)

    fun showUncompletedSearchErrorMap(context: Context?) = show(context, R.string.hl_toast_uncompleted_search_map)

    fun showUncompletedSearchErrorSorting(context: Context?) = show(context, R.string.hl_toast_uncompleted_search_sorting)

    fun showUserLocationUnavailable(context: Context?) = show(context, R.string.hl_toast_user_location_unavailable)
}

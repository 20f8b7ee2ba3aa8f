package com.calbelor.analytics

/**
 * The values the hotels analytics reports: where a search or screen was reached from, the states
 * and kinds of things it counts, and the content errors it reports.
 */
object Constants {

    /**
     * Packages of other hotel-booking apps; the app reports which of them are installed.
     */
    val COMPETITORS = listOf(
        "com.booking",
        "com.airbnb.android",
        "com.agoda.mobile.consumer",
        "com.expedia.bookings",
        "com.tripadvisor.tripadvisor",
        "com.trivago"
    )

    /**
     * These enums are reported values; renaming an entry changes what is reported wherever its
     * name is sent.
     */
    enum class SearchStartSource {
        SEARCH_FORM, TICKET, TICKET_AFTER_BUY, TICKETS_RESULTS, TICKETS_WAITING, UNKNOWN
    }

    enum class SearchReferrerButton {
        TOOLBAR, BOTTOMBAR, HARDWARE, OTHER, NONE
    }

    enum class SearchStateScreen {
        PROGRESS, RESULTS_LIST, RESULTS_MAP, FILTERS, HOTEL, FAVORITES, PROFILE, OTHER
    }

    enum class NotificationType {
        SEARCH_FINISHED
    }

    enum class NotificationReferrer {
        SEARCH
    }

    enum class ShareReferrer {
        HOTEL, BROWSER
    }

    /**
     * Adds SOLD_OUT and NONE to the three highlights of SearchResultResponse.Highlight.
     */
    enum class HighlightType {
        DISCOUNT, SOLD_OUT, MOBILE, PRIVATE, NONE
    }

    enum class LocaleReviews {
        FALSE, LESS, MORE
    }

    enum class TotalReviews {
        NONE, ABOVE, BELOW, BOTH
    }

    enum class UpsaleType {
        CANCELLATION, FOOD, NONE
    }

    /**
     * Where a hotel card was seen: in the results list or on the map.
     */
    enum class HotelImpressionSource {
        LIST, MAP
    }

    /**
     * How the app was opened: directly or through a deeplink.
     */
    enum class LaunchSource {
        DIRECT, DEEPLINK
    }

    /**
     * Why a screen has nothing to show.
     */
    sealed class ContentError {

        /** The destination autocomplete found nothing for [query]. */
        data class NoCitiesOrHotels(val query: String) : ContentError()

        /** The search found no hotels. */
        object NoResults : ContentError()

        /** The chosen stay is longer than the 30 nights allowed. */
        object Days30 : ContentError()

        /** The filters leave no hotel. */
        object ToughFilters : ContentError()
    }
}

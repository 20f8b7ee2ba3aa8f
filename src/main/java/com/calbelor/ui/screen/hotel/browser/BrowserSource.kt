/*
 * Three browser sources: best offer, rates and reviews.
 */
package com.calbelor.ui.screen.hotel.browser

enum class BrowserSource {
    BEST_OFFER, RATES, REVIEWS
}

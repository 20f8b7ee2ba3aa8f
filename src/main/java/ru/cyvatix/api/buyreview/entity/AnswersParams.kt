/*
 * Six review answer flags that Gson serializes under snake_case keys; each defaults to false, so a
 * caller sets only the answers that apply.
 */
package ru.cyvatix.api.buyreview.entity

import com.google.gson.annotations.SerializedName

data class AnswersParams(
    @SerializedName("card_error") val notAcceptCard: Boolean = false,
    @SerializedName("no_wish") val notWantToBuy: Boolean = false,
    @SerializedName("wrong_price") val priceIsWrong: Boolean = false,
    @SerializedName("use_problem") val confuseWithSite: Boolean = false,
    @SerializedName("no_card") val notHaveACard: Boolean = false,
    @SerializedName("site_error") val siteError: Boolean = false
)

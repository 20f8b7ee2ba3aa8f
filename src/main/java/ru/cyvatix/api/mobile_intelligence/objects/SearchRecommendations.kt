package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.params.Segment

/**
 * The search suggested to the user (route and dates) and its price.
 */
class SearchRecommendations(
    @SerializedName("search_options_recommendation") val searchOptionsRecommendation: SearchOptionsRecommendation?
) {

    /**
     * price has no default, so there is no no-arg constructor. Gson then skips the segments
     * default and leaves segments null when the field is missing.
     */
    class SearchOptionsRecommendation(
        @SerializedName("segments") val segments: List<Segment> = emptyList(),
        @SerializedName("price") val price: Double?
    )
}

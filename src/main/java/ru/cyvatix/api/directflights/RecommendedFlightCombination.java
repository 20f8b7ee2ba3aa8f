/*
 * The direct flights service's date suggestion, filled by Gson from JSON.
 */
package ru.cyvatix.api.directflights;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The dates the direct flights service recommends (yyyy-MM-dd).
 */
public class RecommendedFlightCombination {

    /**
     * Either key may be missing from the JSON, and then the field stays null.
     */
    @SerializedName("depart_date")
    @Nullable
    private String departDate;
    @SerializedName("return_date")
    @Nullable
    private String returnDate;

    @Nullable
    public String getDepartDate() {
        return departDate;
    }

    /**
     * This is null whenever the response carried no return date.
     */
    @Nullable
    public String getReturnDate() {
        return returnDate;
    }
}

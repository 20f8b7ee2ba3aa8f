package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The baggage rules of an airline of a search, keyed in the search data by the airline's IATA
 * code: hand baggage and baggage strings in the form BaggageParser reads ("1PC10", "0", ""), and
 * whether the weights are a total for all pieces.
 */
public class AirlineRules implements Serializable {

    /**
     * Both strings are null when the search gave no rules for them.
     */
    @SerializedName("handbags")
    @Nullable
    private String handbags;
    @SerializedName("baggage")
    @Nullable
    private String baggage;
    /**
     * A missing key reads as false.
     */
    @SerializedName("is_relative")
    private boolean relative;

    @Nullable
    public String getHandbags() {
        return handbags;
    }

    @Nullable
    public String getBaggage() {
        return baggage;
    }

    public boolean isRelative() {
        return relative;
    }
}

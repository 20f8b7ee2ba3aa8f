package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One offer of a gate for a proposal: its price in the gate's currency, the same price converted
 * into the search currency ({@link #getUnifiedPrice()}), the buy url id and the baggage the offer
 * includes.
 */
public class Terms implements Serializable {

    @SerializedName("price")
    private double price;
    @SerializedName("currency")
    private String currency;
    /**
     * A boxed value. A missing key leaves 0, but an explicit null in the JSON sets it to null, and
     * readers unboxing it then fail.
     */
    @SerializedName("unified_price")
    private Long unifiedPrice = 0L;
    /**
     * A numeric id, not a link.
     */
    @SerializedName("url")
    private long url;
    /**
     * Stays 1.0 when the offer does not send a multiplier.
     */
    @SerializedName("multiplier")
    private double multiplier = 1.0;
    @SerializedName("baggage")
    @Nullable
    private ProposalBaggageInfo baggageInfo;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getUnifiedPrice() {
        return unifiedPrice;
    }

    public void setUnifiedPrice(Long unifiedPrice) {
        this.unifiedPrice = unifiedPrice;
    }

    public long getUrl() {
        return url;
    }

    public void setUrl(long url) {
        this.url = url;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    /** An offer without baggage info gives an empty one (NO_BAGGAGE_INFO), as its readers expect. */
    public ProposalBaggageInfo getBaggageInfo() {
        // Returns a new object on each call when none is stored, so changes made to it are not
        // kept.
        return baggageInfo != null ? baggageInfo : new ProposalBaggageInfo();
    }

    public void setBaggageInfo(@Nullable ProposalBaggageInfo baggageInfo) {
        this.baggageInfo = baggageInfo;
    }

    /**
     * The least baggage of the offer over all its flights ({@link ProposalBaggageInfo#getBaggageInfo()});
     * null when the offer has no baggage info.
     */
    public BaggageInfo getMinBaggageInfo() {
        return baggageInfo == null ? null : baggageInfo.getBaggageInfo();
    }

    /**
     * True when the offer includes checked baggage on every flight.
     */
    public boolean hasBaggage() {
        // False when the offer has no baggage info, or when the least baggage is unknown or not
        // included.
        return baggageInfo != null && baggageInfo.getBaggageInfo() != null
                && baggageInfo.getBaggageInfo().getBagsType() == BaggageInfo.Type.BAGGAGE_INCLUDED;
    }
}

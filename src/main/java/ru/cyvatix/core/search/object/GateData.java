/*
 * Gson-mapped description of one ticket seller in a search: identity, label and currency, optional
 * payment, placement, rating and booking details, an airline flag, a hidden flag, and numeric and
 * per-airline fields. Every member stores or returns one field. SearchData keeps these in its
 * gates map, and getGateById there returns null for a null or unknown id.
 */
package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An agency or airline that sells tickets of a search ("gate"), keyed in the search data by its
 * id. Hidden gates are left out of the results.
 */
public class GateData implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("currency_code")
    private String currencyCode;
    /**
     * Primitive flags stay false when the JSON lacks the key; the getter for this one is named
     * hasMobileVersion.
     */
    @SerializedName("mobile_version")
    private boolean mobileVersion;
    /**
     * Null when the key is absent, which callers must tell apart from an empty list.
     */
    @SerializedName("payment_methods")
    @Nullable
    private List<String> paymentMethods;
    @SerializedName("top_placement_type")
    @Nullable
    private String topPlacementType;
    /**
     * Boxed Integer, so an absent key stays null rather than 0, and unboxing it into an int
     * without a check would throw.
     */
    @SerializedName("rates")
    @Nullable
    private Integer rates;
    /**
     * Also boxed, so null, true and false are three separate states the caller has to handle.
     */
    @SerializedName("jr_ota_extra_step")
    @Nullable
    private Boolean jrOtaExtraStep;
    /**
     * The field and its accessors use the name assistedString while the JSON key is
     * "assisted_booking", so a rename must keep the annotation as it is.
     */
    @SerializedName("assisted_booking")
    @Nullable
    private String assistedString;
    @SerializedName("assisted_api_version")
    @Nullable
    private String assistedApiVersion;
    /**
     * The setter is setIsAirline rather than setAirline, because the field keeps its is prefix.
     */
    @SerializedName("is_airline")
    private boolean isAirline;
    /**
     * Defaults to 0.0 when absent, and no range is enforced here.
     */
    @SerializedName("productivity")
    private double productivity;
    /**
     * Nullable list, so readers must handle both null and empty.
     */
    @SerializedName("raise_productivity_airlines")
    @Nullable
    private List<String> raiseProductivityAirlines;
    @SerializedName("mobile_type")
    @Nullable
    private String mobileType;
    /**
     * Stays false when the key is absent, so a gate counts as hidden only when the JSON marks it
     * so.
     */
    @SerializedName("is_hidden")
    private boolean hidden;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean hasMobileVersion() {
        return mobileVersion;
    }

    public void setMobileVersion(boolean mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    @Nullable
    public List<String> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(@Nullable List<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @Nullable
    public String getTopPlacementType() {
        return topPlacementType;
    }

    public void setTopPlacementType(@Nullable String topPlacementType) {
        this.topPlacementType = topPlacementType;
    }

    @Nullable
    public Integer getRates() {
        return rates;
    }

    public void setRates(@Nullable Integer rates) {
        this.rates = rates;
    }

    @Nullable
    public Boolean getJrOtaExtraStep() {
        return jrOtaExtraStep;
    }

    public void setJrOtaExtraStep(@Nullable Boolean jrOtaExtraStep) {
        this.jrOtaExtraStep = jrOtaExtraStep;
    }

    /**
     * How the gate supports assisted booking (booking inside the app); null when it does not.
     */
    @Nullable
    public String getAssistedString() {
        return assistedString;
    }

    public void setAssistedString(@Nullable String assistedString) {
        this.assistedString = assistedString;
    }

    @Nullable
    public String getAssistedApiVersion() {
        return assistedApiVersion;
    }

    public void setAssistedApiVersion(@Nullable String assistedApiVersion) {
        this.assistedApiVersion = assistedApiVersion;
    }

    public boolean isAirline() {
        return isAirline;
    }

    public void setIsAirline(boolean isAirline) {
        this.isAirline = isAirline;
    }

    public double getProductivity() {
        return productivity;
    }

    public void setProductivity(double productivity) {
        this.productivity = productivity;
    }

    @Nullable
    public List<String> getRaiseProductivityAirlines() {
        return raiseProductivityAirlines;
    }

    public void setRaiseProductivityAirlines(@Nullable List<String> raiseProductivityAirlines) {
        this.raiseProductivityAirlines = raiseProductivityAirlines;
    }

    @Nullable
    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(@Nullable String mobileType) {
        this.mobileType = mobileType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}

/*
 * Holds the settings of a best-prices query and turns them into a map of URL query parameters.
 * Callers fill the fields through setters and then call getUrlParams(). That method reads every
 * field through its getter, so defaults such as the price count apply.
 */
package ru.cyvatix.api.bestprices.params;

import java.util.HashMap;
import java.util.Map;

public class BestPricesParams {

    /**
     * Public constant of 0, and tripClass also starts at 0 when setTripClass is never called.
     */
    public static final int TRIP_CLASS_VALUE = 0;

    private final static String BEGINNING_OF_PERIOD = "beginning_of_period";
    private final static String ONE_WAY = "one_way";
    private final static String ORIGIN = "origin";
    private final static String TRIP_CLASS = "trip_class";
    private final static String DIRECT = "direct";
    private final static String SHOW_TO_AFFILIATES = "show_to_affiliates";
    private final static String PRICES_NUMBER = "prices_number";
    /**
     * getQuantity() uses this when quantity is unset, so a fresh object sends prices_number=10.
     */
    private final static int DEFAULT_QUANTITY = 10;

    private String beginningDate;
    private boolean oneWay;
    private boolean direct;
    private boolean showToAffiliates;
    private String origin;
    private int tripClass;
    private int quantity;

    public String getBeginningDate() {
        return beginningDate;
    }

    public void setBeginningDate(String beginningDate) {
        this.beginningDate = beginningDate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getTripClass() {
        return tripClass;
    }

    public void setTripClass(int tripClass) {
        this.tripClass = tripClass;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public boolean isShowToAffiliates() {
        return showToAffiliates;
    }

    public void setShowToAffiliates(boolean showToAffiliates) {
        this.showToAffiliates = showToAffiliates;
    }

    public int getQuantity() {
        // Zero doubles as "not set", so setQuantity(0) also yields 10, while negative values pass
        // through unchanged.
        if (quantity == 0) {
            return DEFAULT_QUANTITY;
        } else {
            return quantity;
        }
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Builds a new HashMap on every call. A null beginningDate or origin is stored as a null
     * value. Numbers and booleans become strings, so tripClass 2 gives "2" and direct=true gives
     * "true".
     */
    public Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        params.put(BEGINNING_OF_PERIOD, getBeginningDate());
        params.put(ORIGIN, getOrigin());
        params.put(TRIP_CLASS, String.valueOf(getTripClass()));
        params.put(ONE_WAY, String.valueOf(isOneWay()));
        params.put(DIRECT, String.valueOf(isDirect()));
        params.put(SHOW_TO_AFFILIATES, String.valueOf(isShowToAffiliates()));
        params.put(PRICES_NUMBER, String.valueOf(getQuantity()));
        return params;
    }

}

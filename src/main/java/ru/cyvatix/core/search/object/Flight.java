/*
 * Gson-mapped flight record with derived values on top of the raw fields: the selling carrier with
 * a fallback, minutes since midnight parsed from the HH:mm strings, minute and hour values from
 * the second-based local timestamps, bus and train detection from the equipment code, and an id
 * string. The date and time strings and the numeric timestamps are separate fields, so the two
 * families of derived times come from different sources and are never cross-checked. Everything
 * else is a plain getter or setter.
 */
package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One flight (or bus/train ride) of a proposal segment. Dates are yyyy-MM-dd and times HH:mm, both
 * local to the airport; the local timestamps are in seconds. {@link #getDelay()} is the stopover
 * before this flight in minutes (0 for the first flight of a segment).
 */
public class Flight implements Serializable {

    /**
     * Equipment codes compared case-insensitively by isBus and isTrain; any other value, null
     * included, counts as neither.
     */
    private static final String EQUIPMENT_BUS = "BUS";
    private static final String EQUIPMENT_TRAIN = "TRN";

    @SerializedName("number")
    private String number;
    @SerializedName("operating_carrier")
    private String operatingCarrier;
    @SerializedName("marketing_carrier")
    @Nullable
    private String marketingCarrier;
    /**
     * Airport codes; arrival is the key StopoverComposer looks up in the search's airport map.
     */
    @SerializedName("departure")
    private String departure;
    @SerializedName("arrival")
    private String arrival;
    @SerializedName("departure_date")
    private String departureDate;
    @SerializedName("departure_time")
    private String departureTime;
    @SerializedName("arrival_date")
    private String arrivalDate;
    @SerializedName("arrival_time")
    private String arrivalTime;
    /**
     * The minute and hour getters below convert these seconds by plain division and apply no time
     * zone.
     */
    @SerializedName("local_departure_timestamp")
    private long localDepartureTimestamp;
    @SerializedName("local_arrival_timestamp")
    private long localArrivalTimestamp;
    /**
     * Minutes; ProposalSegment.getDuration adds this and delay for each flight to get the segment
     * length.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("delay")
    private int delay;
    @SerializedName("equipment")
    @Nullable
    private String equipment;
    @SerializedName("aircraft")
    @Nullable
    private String aircraft;
    @SerializedName("technical_stops")
    @Nullable
    private List<String> technicalStops;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOperatingCarrier() {
        return operatingCarrier;
    }

    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    /**
     * The carrier that sells the flight; the operating carrier when the server gave none.
     */
    public String getMarketingCarrier() {
        // Returns null only when both carriers are null.
        return marketingCarrier != null ? marketingCarrier : operatingCarrier;
    }

    public void setMarketingCarrier(@Nullable String marketingCarrier) {
        this.marketingCarrier = marketingCarrier;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * The local departure time as minutes since midnight, e.g. "07:30" gives 450; 0 when the time
     * is missing or not "HH:mm".
     */
    public int getDepartureInMinutesFromDayBeginning() {
        return minutesFromDayBeginning(departureTime);
    }

    /** Like {@link #getDepartureInMinutesFromDayBeginning()}, for the local arrival time. */
    public int getArrivalInMinutesFromDayBeginning() {
        return minutesFromDayBeginning(arrivalTime);
    }

    private static int minutesFromDayBeginning(@Nullable String time) {
        if (time == null) return 0;
        // Splitting "07:30" gives "07" and "30"; a string without a colon gives one part and falls
        // back to 0, and extra parts such as seconds in "07:30:15" are ignored.
        String[] parts = time.split(":");
        if (parts.length < 2) return 0;
        try {
            // Values are not range-checked, so "25:90" gives 25*60+90 = 1590 rather than being
            // rejected.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLocalDepartureTimestamp() {
        return localDepartureTimestamp;
    }

    public void setLocalDepartureTimestamp(long localDepartureTimestamp) {
        this.localDepartureTimestamp = localDepartureTimestamp;
    }

    public long getLocalArrivalTimestamp() {
        return localArrivalTimestamp;
    }

    public void setLocalArrivalTimestamp(long localArrivalTimestamp) {
        this.localArrivalTimestamp = localArrivalTimestamp;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Zero for the first flight, so summing delays over a segment counts each stopover exactly
     * once.
     */
    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Nullable
    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(@Nullable String equipment) {
        this.equipment = equipment;
    }

    @Nullable
    public String getAircraft() {
        return aircraft;
    }

    public void setAircraft(@Nullable String aircraft) {
        this.aircraft = aircraft;
    }

    @Nullable
    public List<String> getTechnicalStops() {
        return technicalStops;
    }

    public void setTechnicalStops(@Nullable List<String> technicalStops) {
        this.technicalStops = technicalStops;
    }

    public boolean isBus() {
        // A null equipment gives false, because equalsIgnoreCase on the constant accepts a null
        // argument.
        return EQUIPMENT_BUS.equalsIgnoreCase(equipment);
    }

    public boolean isTrain() {
        return EQUIPMENT_TRAIN.equalsIgnoreCase(equipment);
    }

    /**
     * Identifies the flight within a search: carrier, number and departure date.
     */
    public String getFlightId() {
        // Concatenates carrier and number with no separator, e.g. carrier "XX" and number "100"
        // give "XX100_" followed by the departure date; a null field appears as the text "null".
        return operatingCarrier + number + "_" + departureDate;
    }

    public long getDepartureInMinutes() {
        // Truncating conversion: 5430 seconds give 90 minutes, and the leftover 30 seconds are
        // dropped.
        return TimeUnit.SECONDS.toMinutes(localDepartureTimestamp);
    }

    /**
     * Same truncation as getDepartureInMinutes, applied to the arrival timestamp.
     */
    public long getArrivalInMinutes() {
        return TimeUnit.SECONDS.toMinutes(localArrivalTimestamp);
    }

    /**
     * The local arrival hour, 0-23.
     */
    public int getArrivalInHoursFromDayBeginning() {
        // Whole hours of the timestamp taken modulo 24, e.g. 97200 seconds are 27 hours and give
        // 3.
        return (int) (TimeUnit.SECONDS.toHours(localArrivalTimestamp) % 24);
    }
}

/*
 * Gson-mapped reply listing direct-flight dates. toDirectFlightsData() converts it into a
 * DirectFlightsData holding parsed Date objects. The depart and return maps contribute only their
 * keys, each parsed as yyyy-MM-dd and sorted ascending. The recommended combination's two dates
 * are parsed the same way when they are present.
 */
package ru.cyvatix.api.directflights;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.cyvatix.utils.DateUtils;

@SuppressWarnings("ALL")
public class DirectFlightsResponse {

    @SerializedName("recommended_combination")
    private RecommendedFlightCombination recommendedCombination;
    @SerializedName("depart_dates")
    private Map<String, List<String>> departDates;
    @SerializedName("return_dates")
    private Map<String, List<String>> returnDates;

    public DirectFlightsData toDirectFlightsData() {
        DirectFlightsData data = new DirectFlightsData();
        // A missing JSON section leaves the matching DirectFlightsData field untouched rather than
        // setting it to an empty list.
        if (departDates != null) {
            data.setDepartDates(getDatesList(departDates));
        }
        if (returnDates != null) {
            data.setReturnDates(getDatesList(returnDates));
        }
        if (recommendedCombination != null) {
            // Each recommended date is checked separately, so a one-way combination can set only
            // the depart date.
            if (recommendedCombination.getDepartDate() != null) {
                data.setRecommendedDepartDate(DateUtils.parseDateString(recommendedCombination.getDepartDate(), "yyyy-MM-dd"));
            }
            if (recommendedCombination.getReturnDate() != null) {
                data.setRecommendedReturnDate(DateUtils.parseDateString(recommendedCombination.getReturnDate(), "yyyy-MM-dd"));
            }
        }
        return data;
    }

    /**
     * Only the map keys are read, and the list values are ignored. Map keys come out in no defined
     * order, so the sort puts the earliest date first for callers.
     */
    private List<Date> getDatesList(Map<String, List<String>> datesMap) {
        List<Date> dates = new ArrayList<>();
        for (String departDateString : datesMap.keySet()) {
            dates.add(DateUtils.parseDateString(departDateString, "yyyy-MM-dd"));
        }
        Collections.sort(dates, (o1, o2) -> o1.compareTo(o2));
        return dates;
    }

}

/*
 * Holds calendar price data per month, keyed by the index CalendarUtils.getMonthUniqueIndex
 * derives from a year and month: one average price per month and three date lists per month for
 * dates below, above and equal to that average. Setters replace a month's entry, getters flatten
 * every stored month into one list, and clear empties everything. The public accessors and
 * mutators are synchronized on the instance, so loaders on background threads and readers on the
 * main thread can share one object.
 */
package ru.cyvatix.screen.calendar.objects;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.utils.CalendarUtils;

public class CalendarPricesModel {

    /**
     * Month index to average price; a month never set reads as 0 through getAveragePrice.
     */
    private final SparseIntArray averagePrices = new SparseIntArray();
    /**
     * Month index to the list the caller handed in; the list itself is stored, so later changes to
     * it by the caller show up here.
     */
    private final Map<Integer, List<Date>> datesBelowAveragePrice = new HashMap<>();
    private final Map<Integer, List<Date>> datesAboveAveragePrice = new HashMap<>();
    private final Map<Integer, List<Date>> datesEqualsAveragePrice = new HashMap<>();

    public synchronized int getAveragePrice(int year, int month) {
        int monthUniqueIndex = CalendarUtils.getMonthUniqueIndex(year, month);
        // Missing months fall back to 0 rather than throwing, so callers cannot tell "no data"
        // from an average of 0.
        return averagePrices.get(monthUniqueIndex, 0);
    }

    public synchronized List<Date> getAllDatesBelowAveragePrice() {
        return convertToDateList(datesBelowAveragePrice);
    }

    public synchronized List<Date> getAllDatesAboveAveragePrice() {
        return convertToDateList(datesAboveAveragePrice);
    }

    public synchronized List<Date> getAllDatesEqualsAveragePrice() {
        return convertToDateList(datesEqualsAveragePrice);
    }

    /**
     * Concatenates every month's list into a new ArrayList; month order follows HashMap iteration
     * and is not chronological, and duplicates across months are kept.
     */
    private List<Date> convertToDateList(Map<Integer, List<Date>> map) {
        List<Date> dates = new ArrayList<>();
        for (List<Date> dateList : map.values()) {
            dates.addAll(dateList);
        }
        return dates;
    }

    public synchronized void setAveragePrice(int year, int month, int value) {
        int monthUniqueIndex = CalendarUtils.getMonthUniqueIndex(year, month);
        averagePrices.put(monthUniqueIndex, value);
    }

    /**
     * A second call for the same year and month replaces the earlier list rather than merging with
     * it.
     */
    public synchronized void setDatesBelowAveragePrice(int year, int month, List<Date> dateList) {
        int monthUniqueIndex = CalendarUtils.getMonthUniqueIndex(year, month);
        datesBelowAveragePrice.put(monthUniqueIndex, dateList);
    }

    public synchronized void setDatesAboveAveragePrice(int year, int month, List<Date> dateList) {
        int monthUniqueIndex = CalendarUtils.getMonthUniqueIndex(year, month);
        datesAboveAveragePrice.put(monthUniqueIndex, dateList);
    }

    public synchronized void setDatesEqualsAveragePrice(int year, int month, List<Date> dateList) {
        int monthUniqueIndex = CalendarUtils.getMonthUniqueIndex(year, month);
        datesEqualsAveragePrice.put(monthUniqueIndex, dateList);
    }

    /**
     * Empties all four collections together so averages and date groups never refer to different
     * loads.
     */
    public synchronized void clear() {
        averagePrices.clear();
        datesBelowAveragePrice.clear();
        datesAboveAveragePrice.clear();
        datesEqualsAveragePrice.clear();
    }

    /**
     * Builds a new model whose maps hold the same list objects as this one, so the maps are
     * independent but the date lists are shared.
     */
    public CalendarPricesModel getCopy() {
        CalendarPricesModel calendarPricesModel = new CalendarPricesModel();
        calendarPricesModel.datesBelowAveragePrice.putAll(datesBelowAveragePrice);
        calendarPricesModel.datesAboveAveragePrice.putAll(datesAboveAveragePrice);
        calendarPricesModel.datesEqualsAveragePrice.putAll(datesEqualsAveragePrice);

        // SparseIntArray has no putAll, so entries are copied one index at a time.
        for (int i = 0; i < averagePrices.size(); i++) {
            calendarPricesModel.averagePrices.put(averagePrices.keyAt(i), averagePrices.valueAt(i));
        }

        return calendarPricesModel;
    }

    /**
     * Two models are equal when their averages match and all three date maps hold equal lists for
     * the same month keys.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarPricesModel)) {
            return false;
        }
        CalendarPricesModel model = (CalendarPricesModel) o;
        return averagePricesEquals(model.averagePrices)
                && datesBelowAveragePrice.equals(model.datesBelowAveragePrice)
                && datesAboveAveragePrice.equals(model.datesAboveAveragePrice)
                && datesEqualsAveragePrice.equals(model.datesEqualsAveragePrice);
    }

    /**
     * Compares sizes first, then the value at each storage index in order; a null argument counts
     * as unequal.
     */
    private boolean averagePricesEquals(SparseIntArray anotherAveragePrices) {
        if (anotherAveragePrices == null || anotherAveragePrices.size() != averagePrices.size()) {
            return false;
        }

        for (int i = 0; i < averagePrices.size(); i++) {
            if (anotherAveragePrices.valueAt(i) != averagePrices.valueAt(i)) {
                return false;
            }
        }

        return true;
    }
}

/*
 * Turns a list of prices into a histogram-like curve for a price slider. It samples 30 evenly
 * spaced slider positions and maps each to a price through a PriceSliderCalculator. It then counts
 * how many of the given prices fall between consecutive sampled prices and scales each count by
 * 100 divided by the width of that price step. The result starts and ends with 0, so the curve is
 * closed at both ends.
 */
package com.calbelor.ui.screen.filters.price.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class PriceGraphCalculator {

    /**
     * Number of sampled slider positions; for non-empty input graphPoints returns PIVOTS_COUNT + 1
     * values: a leading 0, 29 inner points and a trailing 0.
     */
    public static final int PIVOTS_COUNT = 30;

    public List<Float> graphPoints(PriceSliderCalculator calculator, List<Double> prices) {
        // Null or empty prices give an empty list rather than a zero-bordered curve.
        if (prices == null || prices.isEmpty()) {
            return Collections.emptyList();
        }
        // Slider positions run 1/30, 2/30 ... 30/30; position 0 is not sampled, so price.get(0) is
        // the price at 1/30.
        List<Float> slider = new ArrayList<>(PIVOTS_COUNT);
        for (int i = 1; i < PIVOTS_COUNT + 1; i++) {
            slider.add(1f * i / PIVOTS_COUNT);
        }
        List<Float> price = new ArrayList<>(slider.size());
        for (Float item : slider) {
            price.add((float) calculator.priceValue(item));
        }
        List<Float> result = new ArrayList<>(price.size());
        result.add(0f);
        List<Integer> matchIndexList = new ArrayList<>(price.size());
        int lastMatchIndex = 0;
        List<Double> sortedList = new ArrayList<>(prices);
        Collections.sort(sortedList);
        // Each search resumes from the previous match, which relies on price being non-decreasing.
        // matchIndexList holds, for each sampled price from the second on, the cumulative count of
        // sorted prices not above its integer part.
        for (int i = 1; i < price.size(); i++) {
            lastMatchIndex = subIndexOfLastElementSmaller(sortedList, price.get(i), lastMatchIndex);
            matchIndexList.add(lastMatchIndex);
        }
        // After deltas, entry i-1 is the count added between price i-1 and price i; the first
        // entry stays cumulative, so it also counts every price below the second sample.
        matchIndexList = deltas(matchIndexList);
        for (int i = 1; i < price.size(); i++) {
            // Example: a step of 10 price units holding 4 prices gives 100 / 10 * 4 = 40.
            float graphPoint = graphPoint(price.get(i - 1), price.get(i));
            result.add(graphPoint * matchIndexList.get(i - 1));
        }
        result.add(0f);
        return result;
    }

    /**
     * Returns 100 divided by the width of the price step, or 0 for a zero-width step, so equal
     * samples never divide by zero.
     */
    private float graphPoint(float p1, float p2) {
        if (p1 == p2) {
            return 0;
        }
        return (float) Math.pow(100f / (p2 - p1), 1d);
    }

    // Binary search in sortedList starting at startIndex, comparing against the integer part of value.
    private int subIndexOfLastElementSmaller(List<Double> sortedList, float value, int startIndex) {
        int n = sortedList.size();
        int intValue = (int) value;
        int left = startIndex;
        int right = n;
        int middle = left;
        // Example: for [5, 7, 9], value 8.6 and start 0, intValue is 8; middle 1 holds 7, so left
        // becomes 1; then middle 2 holds 9, so right becomes 2; since 7 is not above 8 the result
        // is 2, the number of elements not above 8.
        while (left != right) {
            middle = (right + left) / 2;
            if (sortedList.get(middle) > intValue) {
                right = middle;
            } else {
                left = middle;
            }
            if (right - left == 1) {
                return sortedList.get(left) > intValue ? left : right;
            }
        }
        // Reached when startIndex already equals the size, returning it, or when a single
        // remaining element is above intValue, returning startIndex.
        return middle;
    }

    /**
     * Turns cumulative counts into per-step differences, keeping the first value as is; for [3, 5,
     * 9] it gives [3, 2, 4].
     */
    private List<Integer> deltas(List<Integer> source) {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            if (i > 0) {
                result.add(source.get(i) - source.get(i - 1));
            } else {
                result.add(source.get(i));
            }
        }
        return result;
    }
}

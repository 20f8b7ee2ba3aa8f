/*
 * Maps prices to slider positions in [0, 1] and back through a piecewise-linear scale built on
 * pivots taken from the sorted prices. The constructor picks the pivots once. Pivot i of n sits at
 * slider position i / (n - 1), so price regions with more samples get more slider travel.
 * sliderValue and priceValue both find two neighbouring pivots with sliderRange and interpolate
 * linearly between them.
 */
package com.calbelor.ui.screen.filters.price.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class PriceSliderCalculator {

    /**
     * Default pivot budget used by the one-argument constructor.
     */
    public static final int MAX_PIVOTS_COUNT = 10;

    private final List<Double> pivots;
    /**
     * Tolerance within which sliderValue snaps its result to exactly 0 or 1.
     */
    private static final double EPSILON = 1e-4;

    public PriceSliderCalculator(List<Double> prices) {
        this(prices, MAX_PIVOTS_COUNT);
    }

    /**
     * For positive pivotsCount, the pivots end up non-decreasing, starting at the lowest price and
     * ending at the highest, with at most min(size, pivotsCount) + 1 entries; an empty price list
     * yields the single pivot 0.
     */
    public PriceSliderCalculator(List<Double> prices, int pivotsCount) {
        if (prices.isEmpty()) {
            pivots = Collections.singletonList(0d);
            return;
        }

        List<Double> data = sortedCopy(prices);
        final int dataSize = data.size();
        int mPivotsCount = Math.min(dataSize, pivotsCount);

        pivots = new ArrayList<>(mPivotsCount);

        // Picks pivots spread evenly over the sorted prices.
        int remainingPivots = mPivotsCount;
        int index = 0;
        int remainingElements = dataSize;
        // Each span is the remaining elements divided by the remaining pivots, so the spans add up
        // to the list size and the extra iteration adds the maximum. For 20 prices and 10 pivots
        // the indices are 0, 2, ..., 18 and then 19, giving 11 pivots.
        for (int i = 0; i < mPivotsCount + 1; i++) {
            int dataIndex = Math.min(index, dataSize - 1);
            pivots.add(data.get(dataIndex));
            if (dataIndex >= dataSize - 1 || remainingPivots <= 0) {
                break;
            }
            int span = Math.max(1, remainingElements / remainingPivots);
            remainingPivots--;
            remainingElements -= span;
            index = dataIndex + span;
        }
    }

    private List<Double> sortedCopy(List<Double> items) {
        List<Double> result = new ArrayList<>(items);
        Collections.sort(result);
        return result;
    }

    public double sliderValue(double price) {
        final double min = pivots.get(0);
        final double max = pivots.get(pivots.size() - 1);
        // Out-of-range prices are clamped to the pivot range before interpolation.
        final double clampedPrice = Math.max(min, Math.min(price, max));

        SliderRange range = sliderRange(clampedPrice, false);
        SliderPoint maxPoint = range.getMaxPoint();
        SliderPoint minPoint = range.getMinPoint();

        double slider = minPoint.getSliderValue() + (maxPoint.getSliderValue() - minPoint.getSliderValue())
                * (clampedPrice - minPoint.getPriceValue()) / (maxPoint.getPriceValue() - minPoint.getPriceValue());

        // A price at either end, or one clamped there, snaps to exactly 0 or 1, which absorbs
        // small interpolation error.
        if (Math.abs(price - min) < EPSILON || Math.abs(slider - 0d) < EPSILON) {
            return 0d;
        }

        if (Math.abs(price - max) < EPSILON || Math.abs(slider - 1d) < EPSILON) {
            return 1d;
        }

        return slider;
    }

    /**
     * Example: pivots [10, 20, 40] sit at 0, 0.5 and 1, so slider 0.75 lies between 20 and 40 and
     * gives 20 + 20 * 0.25 / 0.5 = 30.
     */
    public double priceValue(double sliderValue) {
        sliderValue = Math.max(0d, Math.min(sliderValue, 1d));

        SliderRange range = sliderRange(sliderValue, true);
        SliderPoint maxPoint = range.getMaxPoint();
        SliderPoint minPoint = range.getMinPoint();

        // The formula is symmetric in its two points, so the result does not depend on which one
        // the range reports as min or max.
        return minPoint.getPriceValue() + (maxPoint.getPriceValue() - minPoint.getPriceValue())
                * (sliderValue - minPoint.getSliderValue()) / (maxPoint.getSliderValue() - minPoint.getSliderValue());
    }

    /**
     * Rounding can move the value outside the pivot range, so the rounded value is clamped back
     * between the lowest and highest pivot.
     */
    public double priceValue(double sliderValue, SliderCalculator.RoundingRule rule) {
        double mPriceValue = priceValue(sliderValue);
        mPriceValue = SliderCalculator.INSTANCE.roundValue(mPriceValue, rule);
        return Math.max(pivots.get(0), Math.min(mPriceValue, pivots.get(pivots.size() - 1)));
    }

    /**
     * Walks the pivots in order, keeping the last two with distinct slider positions, until the
     * newer one reaches value; the newer point is held in minPoint and the older in maxPoint. When
     * value is at or below the start, the loop exits at once and the pair is the first and last
     * pivot.
     */
    private SliderRange sliderRange(double value, boolean isSliderInput) {
        final double min = pivots.get(0);
        final double max = pivots.get(pivots.size() - 1);
        final float sliderPivotDelta = 1f / (pivots.size() - 1);

        SliderPoint minPoint = new SliderPoint(min, 0f);
        SliderPoint maxPoint = new SliderPoint(max, 1f);

        int index = 0;
        while (index < pivots.size()) {
            double mPrice = isSliderInput ? minPoint.getSliderValue() : minPoint.getPriceValue();
            if (!(mPrice < value)) {
                break;
            }

            double price = pivots.get(index);
            float slider = index * sliderPivotDelta;
            // Slider positions rise strictly with index, so only pivot 0, whose position equals
            // the starting point's 0, is skipped instead of being paired with itself.
            if (minPoint.getSliderValue() < slider) {
                maxPoint = minPoint;
                minPoint = new SliderPoint(price, slider);
            }
            index++;
        }

        return new SliderRange(maxPoint, minPoint);
    }

    /**
     * Returns the internal list itself, so callers share it.
     */
    public List<Double> pivots() {
        return pivots;
    }
}

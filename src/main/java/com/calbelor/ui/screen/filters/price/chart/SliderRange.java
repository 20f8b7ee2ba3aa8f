package com.calbelor.ui.screen.filters.price.chart;

/**
 * The two neighbouring slider points that bracket a value; the maximum point comes first.
 */
class SliderRange {

    private final SliderPoint maxPoint;
    private final SliderPoint minPoint;

    SliderRange(SliderPoint maxPoint, SliderPoint minPoint) {
        this.maxPoint = maxPoint;
        this.minPoint = minPoint;
    }

    SliderPoint getMaxPoint() {
        return maxPoint;
    }

    SliderPoint getMinPoint() {
        return minPoint;
    }
}

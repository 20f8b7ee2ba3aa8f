package com.calbelor.ui.screen.filters.price.chart;

/**
 * A point of the price slider: a price and the slider position (0 to 1) it sits at.
 */
class SliderPoint {

    private final double priceValue;
    private final float sliderValue;

    SliderPoint(double priceValue, float sliderValue) {
        this.priceValue = priceValue;
        this.sliderValue = sliderValue;
    }

    double getPriceValue() {
        return priceValue;
    }

    float getSliderValue() {
        return sliderValue;
    }
}

package com.ixdelia.maps.clustering.rendering.animation;

import android.view.animation.Interpolator;

/**
 * An abstract {@link Interpolator} class that generates interpolation values
 * based on a reference table of values. This class can be easily extended to
 * provide new interpolation trajectories.
 */
abstract class LookupTableInterpolator implements Interpolator {

    private final float[] values;
    private final float stepSize;

    /**
     * Constructs a look-up table interpolator.
     *
     * @param values The base table of values to use
     */
    public LookupTableInterpolator(float[] values) {
        this.values = values;
        // Table needs at least two entries; 5 values give a step of 0.25 per segment.
        stepSize = 1.0f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs outside 0..1 return the endpoints without reading the table.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Clamping to length - 2 keeps position + 1 inside the table; with 5 values and input
        // 0.99, position is 3 and the last segment is used.
        int position = Math.min(
                (int) (input * (values.length - 1)),
                values.length - 2);

        float quantized = position * stepSize;
        float difference = input - quantized;
        float weight = difference / stepSize;

        return values[position] + weight * (values[position + 1] - values[position]);
    }

}

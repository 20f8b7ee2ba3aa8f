package com.ixdelia.maps.clustering.rendering.animation;

/**
 * Material's standard curve, cubic Bezier (0.4, 0) (0.2, 1): quick start, gentle end. The table is
 * sampled from the curve at 201 evenly spaced times.
 */
public class FastOutSlowInInterpolator extends LookupTableInterpolator {

    private static final int STEPS = 200;
    private static final double X1 = 0.4;
    private static final double Y1 = 0.0;
    private static final double X2 = 0.2;
    private static final double Y2 = 1.0;

    /**
     * Built once when the class loads and shared by all instances.
     */
    private static final float[] VALUES = createValues();

    public FastOutSlowInInterpolator() {
        super(VALUES);
    }

    private static float[] createValues() {
        float[] values = new float[STEPS + 1];
        for (int i = 0; i <= STEPS; i++) {
            values[i] = (float) valueAt((double) i / STEPS);
        }
        return values;
    }

    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        // Cubic Bezier with fixed ends P0 = 0 and P3 = 1, so only the two control points vary.
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    /** The curve's y where its x equals x, x found by bisection (x(t) rises monotonically). */
    private static double valueAt(double x) {
        double low = 0.0;
        double high = 1.0;
        // Fifty halvings leave t within 2^-50, far finer than the float the table stores.
        for (int i = 0; i < 50; i++) {
            double mid = (low + high) / 2;
            if (bezier(mid, X1, X2) < x) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // Takes the midpoint of the final bracket as t and evaluates y there.
        return bezier((low + high) / 2, Y1, Y2);
    }
}

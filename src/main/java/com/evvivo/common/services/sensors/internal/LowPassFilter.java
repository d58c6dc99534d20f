/*
 * Smooths sensor arrays in place, moving each stored value toward the new reading and jumping to
 * it once the gap reaches alpha.
 */
package com.evvivo.common.services.sensors.internal;

import unnamed.Strings;

public class LowPassFilter {
    private final int alpha;

    public LowPassFilter(int alpha) throws IllegalArgumentException {
        if (alpha < 1 || alpha > 360) {
            throw new IllegalArgumentException("Alpha need to be between 1 and 360");
        }
        this.alpha = alpha;
    }

    /**
     * Smooth values.
     *
     * @param values The new values.
     * @param smoothedValues The smoothed values.
     */
    public void smooth(float[] values, float[] smoothedValues) throws IllegalArgumentException {
        for (int i = 0; i < values.length; i++) {
            // With alpha 25, stored 0 and new 10 give h = 0.4 and are interpolated, while new 30
            // gives h = 1.2 and is copied; smoothedValues must be at least as long as values.
            float h  = Math.abs(values[i] - smoothedValues[i]) / alpha;
            if (h >= 1) {
                smoothedValues[i] = values[i];
            } else {
                smoothedValues[i] = Strings.interpolate(values[i], smoothedValues[i], h, smoothedValues[i]);
            }
        }
    }
}

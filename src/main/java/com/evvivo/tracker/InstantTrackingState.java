package com.evvivo.tracker;

/**
 * The value is what crosses to the core, and the core reports a state by the same number.
 */
public enum InstantTrackingState {
    INITIALIZING(0),
    TRACKING(1);

    private final int value;

    InstantTrackingState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

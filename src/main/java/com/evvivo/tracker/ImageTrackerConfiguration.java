/*
 * Holds optional extended-target names for image-tracker creation; null until set.
 */
package com.evvivo.tracker;

public class ImageTrackerConfiguration {

    private String[] mExtendedTargets = null;

    public String[] getExtendedTargets() {
        return mExtendedTargets;
    }

    public void setExtendedTargets(String[] extendedTargets) {
        this.mExtendedTargets = extendedTargets;
    }
}

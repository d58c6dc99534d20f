package com.evvivo.tracker;

import java.util.HashMap;

/**
 * This class represents a response of a {@link CloudRecognitionService}. In the case of a recognized image the response contains the found meta data
 * and information about the matched image.
 */
public class CloudRecognitionServiceResponse {

    /**
     * The maps are kept as given, not copied, so later changes by the creator show up through the
     * getters.
     */
    private boolean mRecognized;
    private HashMap<String, String> mTargetInformations;
    private HashMap<String, String> mMetadata;

    /**
     * Creates a new instance with the given parameters.
     * @param recognized true if an image was recognized
     * @param targetInformations information pertaining the recognized {@link ImageTarget}
     * @param metadata meta data of recognized {@link ImageTarget}
     */
    public CloudRecognitionServiceResponse(boolean recognized, HashMap<String, String> targetInformations, HashMap<String, String> metadata) {
        this.mRecognized = recognized;
        this.mTargetInformations = targetInformations;
        this.mMetadata = metadata;
    }

    /**
     * Get the metadata information of the matched {@link ImageTarget}.
     * If no image was recognized, the map will be empty.
     * @return The meta data
     */
    public HashMap<String, String> getMetadata() {
        // Empty only if the creator passed an empty map. CloudRecognitionServiceInternal always
        // passes non-null maps, and a failed parse can leave them empty even when recognized.
        return mMetadata;
    }

    /**
     * Get the information pertaining the recognized {@link ImageTarget}. If no image was recognized, the map will be empty.
     * @return information pertaining the recognized {@link ImageTarget}
     */
    public HashMap<String, String> getTargetInformations() {
        return mTargetInformations;
    }

    /**
     * Tells if the image was identified.
     * @return true if the image was identified
     */
    public boolean isRecognized() {
        return mRecognized;
    }
}

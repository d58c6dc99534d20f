package com.evvivo.tracker.internal;

import com.evvivo.tracker.InitializationPose;

/**
 * This class represents a InitializePose implementation.
 */
public class InitializePoseInternal extends MatrixTarget implements InitializationPose {
}

package com.evvivo.tracker.internal;

import com.evvivo.tracker.InstantTarget;

/**
 *  This class represents a InstantTarget implementation.
 */
public class InstantTargetInternal extends MatrixTarget implements InstantTarget {
}

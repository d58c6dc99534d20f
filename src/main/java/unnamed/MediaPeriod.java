package unnamed;

/**
 * A period of a media that a TaskScheduler (a media source) creates for a position and cancels.
 */
public interface MediaPeriod {
}

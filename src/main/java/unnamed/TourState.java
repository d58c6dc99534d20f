package unnamed;

/**
 * The tour that the visitor is on, or none (null).
 */
public class TourState {

    public String tourId;

    public String getTourId() {
        return tourId;
    }
}

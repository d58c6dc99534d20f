package unnamed;

/**
 * Where an exhibition stands in time.
 */
public enum ExhibitionStatus {
    PLANNED, RUNNING, PAST
}

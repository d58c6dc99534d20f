package unnamed;

/**
 * Where an exhibition stands in time.
 */
public enum Status2 {
    PLANNED, RUNNING, PAST
}

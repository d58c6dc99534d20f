package unnamed;

/**
 * Takes numbers one by one and reports their spread.
 */
public abstract class StatsAccumulator {

    public abstract void add(Number value);

    public abstract Number getStandardDeviation();
}

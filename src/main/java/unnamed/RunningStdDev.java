/*
 * Keeps a running sum, sum of squares and count, and returns the population standard deviation as
 * the square root of the mean square minus the squared mean.
 */
package unnamed;

/**
 * Accumulates values and calculates the running standard deviation of those values.
 */
public class RunningStdDev extends StatsAccumulator{

    public Double sumOfSquares;
    public Double sum;
    public Double count;

    public RunningStdDev() {
        sumOfSquares = 0.0;
        sum = 0.0;
        count = 0.0;
    }

    @Override
    public Number getStandardDeviation() {
        // E.g. values 2 and 4 give sumOfSquares 20, sum 6 and count 2, so the result is sqrt(10 -
        // 9) = 1. With count 0 both divisions give NaN.
        return Math.sqrt(sumOfSquares/count - (sum*sum/count/count));
    }

    @Override
    public void add(Number value) {
        sum += value.doubleValue();
        sumOfSquares += value.doubleValue() * value.doubleValue();
        count++;
    }
}

/*
 * A Timestamped holder whose mutable lastGpsFixTime field starts at zero.
 */
package unnamed;

public class TimestampHolder implements Timestamped {

    public long lastGpsFixTime;

    public TimestampHolder(long timestamp) {

    }
}

/*
 * Describes a span by its value, an emptiness flag and an offset computed from a start time.
 * FixedTimeSpan holds a constant value, reports that it is never empty and returns 0 as the offset
 * for any timestamp.
 */
package unnamed;

public interface TimeSpan {

    long offset(long start);

    /**
     * Time span with a fixed value.
     */
    final class FixedTimeSpan implements TimeSpan {

        public final long value;

        public FixedTimeSpan(long value) {
            this.value = value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public long offset(long timestamp) {
            return 0;
        }
    }

    boolean isEmpty();

    long getValue();

}

/*
 * Keeps the number of running tasks in an AbstractQueuedSynchronizer's state, starting from zero.
 * increment adds one through a compare-and-set retry loop. A shared release subtracts one and
 * reports true only when the count reaches zero, and a shared acquire succeeds only while the
 * count is zero, so it waits until every task has ended.
 */
package unnamed;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * Counts tasks that are running; the count goes up on submit and down when a task ends.
 */
public final class ConcurrencyGate {

    public final Sync sync = new Sync(0);

    public static final class Sync extends AbstractQueuedSynchronizer {

        public static final int marker = 0;

        public Sync(int count) {
            setState(count);
        }

        public static int getCount(Sync sync) {
            return sync.getState();
        }

        public static void increment(Sync sync) {
            int count;
            do {
                count = sync.getState();
            } while (!sync.compareAndSetState(count, count + 1));
        }

        @Override
        protected int tryAcquireShared(int acquires) {
            return getState() == 0 ? 1 : -1;
        }

        @Override
        protected boolean tryReleaseShared(int releases) {
            for (;;) {
                int count = getState();
                // A release at zero returns false and leaves the count unchanged, so the count
                // never goes negative.
                if (count == 0) {
                    return false;
                }
                int next = count - 1;
                if (compareAndSetState(count, next)) {
                    return next == 0;
                }
            }
        }
    }
}

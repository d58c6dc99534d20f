package unnamed;

import java.util.Date;

/**
 * A sync session: started and stopped, with its event, status, entries and details; NullSession is
 * the one that holds nothing.
 */
public interface SyncSession {

    void stop();

    void start();

    SyncEvent getEvent();

    SyncStatus getSyncStatus();

    SessionStatus getStatus();

    boolean isEmpty();

    String getName();

    SessionEntry createEntry(String ownerName, String recipientRef, Date expiresAt);

    void setStatus(SessionStatus status);

    SessionOperation getOperation();

    SessionDetails getDetails();
}

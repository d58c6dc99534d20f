package unnamed;

/**
 * Receives the events of content transfers.
 */
public class TransferEventSink {
}

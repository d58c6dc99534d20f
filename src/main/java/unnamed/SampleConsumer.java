package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Base for consumers that check each packet with isReady first and consume it only on acceptance.
 * Subclasses report bad input as ParserException.
 */
public abstract class SampleConsumer {
    public static final class ConsumerException extends ParserException {
        public ConsumerException(String message) {
            super(message);
        }
    }

    public final TrackOutput output;

    public SampleConsumer(TrackOutput output) {
        this.output = output;
    }

    /**
     * Passes the buffer to {@link #onConsume(ParsableByteArray, long)} if
     * {@link #isReady(ParsableByteArray)} accepts it.
     *
     * @param buffer      source of the buffered packet
     * @param presentTime presentation timestamp
     */
    public final void consumeIfReady(ParsableByteArray buffer, long presentTime) throws ParserException {
        if (isReady(buffer)) {
            onConsume(buffer, presentTime);
        }
    }

    /**
     * Called before every onConsume. Returning false means consumeIfReady does nothing with the
     * buffer.
     */
    public abstract boolean isReady(ParsableByteArray buffer) throws ParserException;

    public abstract void onConsume(ParsableByteArray buffer, long presentTime) throws ParserException;
}

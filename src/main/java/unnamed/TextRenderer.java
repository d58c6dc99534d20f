/*
 * Renders subtitle cues. Each render call polls the decoder for a decoded cue set, steps through
 * the current set's event times as the position moves, and sends the active cues to the output.
 * Cues go either straight to the output or through a Handler on the output looper. The same call
 * feeds the decoder buffers read from the source until no buffer or data is available or the input
 * ends. onStreamChanged creates the decoder and must run before the other methods, which use it
 * without null checks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.Format;

import java.nio.Buffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TextRenderer extends BaseRenderer implements Handler.Callback {

    public final CueOutput output;
    public final Handler outputHandler;

    public final DecoderFactory decoderFactory;
    public final FormatHolder formatHolder;

    /**
     * Null until onStreamChanged and again after onDisabled.
     */
    public SimpleDecoder decoder;

    public boolean inputStreamEnded;
    public boolean outputStreamEnded;

    /**
     * The set whose cues are shown now; nextCueSet holds decoded output waiting for its start time
     * or marking end of stream.
     */
    public CueSet currentCueSet;
    public CueSet nextCueSet;

    /**
     * Index into currentCueSet.subtitle of the next event to pass; -1 or a value past the end
     * means no further event.
     */
    public int nextEventIndex;
    /**
     * Kept across render calls so a dequeued buffer the source has not filled yet is reused rather
     * than dequeued again.
     */
    public InputBuffer inputBuffer;

    /**
     * @param output       The output.
     * @param outputLooper The looper associated with the thread on which the output should be
     *                     called, or null to call the output directly.
     */
    public TextRenderer(CueOutput output, Looper outputLooper) {
        super(3);
        this.output = Objects.requireNonNull(output);
        // The handler uses this renderer as its callback, so handleMessage delivers cues on the
        // looper's thread.
        outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = DecoderFactory.DEFAULT;
        formatHolder = new FormatHolder();
    }

    @Override
    public void onStreamChanged(Format[] formats) throws RendererException {
        // The old input buffer belongs to the released decoder, so it is dropped too.
        if (decoder != null) {
            decoder.release();
            inputBuffer = null;
        }

        Format format = formats[0];
        SimpleDecoder newDecoder;
        try {
            // A missing class and any reflective failure both surface as IllegalStateException,
            // because the catch below also wraps the IllegalArgumentException thrown here.
            Class<?> decoderClass = decoderFactory.getDecoderClass(format.h);
            if (decoderClass == null) {
                throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
            }
            // The decoder class must have a public no-argument constructor.
            newDecoder = decoderClass.asSubclass(SimpleDecoder.class).getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error instantiating decoder", e);
        }
        decoder = newDecoder;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // After a seek, both end flags and both pending cue sets are discarded. An empty cue list
        // clears the shown subtitles, and the decoder is flushed.
        inputStreamEnded = false;
        outputStreamEnded = false;
        if (currentCueSet != null) {
            currentCueSet.release();
            currentCueSet = null;
        }
        if (nextCueSet != null) {
            nextCueSet.release();
            nextCueSet = null;
        }
        inputBuffer = null;
        clearOutput();
        decoder.flush();
    }

    @Override
    public void onDisabled() {
        if (currentCueSet != null) {
            currentCueSet.release();
            currentCueSet = null;
        }
        if (nextCueSet != null) {
            nextCueSet.release();
            nextCueSet = null;
        }
        decoder.release();
        decoder = null;
        inputBuffer = null;

        clearOutput();
    }

    @Override
    public boolean isEnded() {
        return outputStreamEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int supportsFormat(Format format) {
        // Returns 3 when a decoder class exists, 1 for a recognised text mime type with no
        // decoder, and 0 otherwise.
        Class<?> decoderClass = decoderFactory.getDecoderClass(format.h);
        if (decoderClass != null) {
            return 3;
        } else if (Assertions.isTextMimeType(format.h)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws RendererException {
        if (outputStreamEnded) {
            return;
        }

        // A new set is dequeued only when none is pending, so a decoded set is held until its time
        // comes.
        if (nextCueSet == null) {
            decoder.setPositionUs(positionUs);
            try {
                nextCueSet = decoder.dequeueOutputBuffer();
            } catch (ConfigException e) {
                throw RendererException.createForRenderer(e, index);
            }
        }

        // Outside state 2, only decoding is polled: cue output and input feeding are both skipped.
        if (state != 2) {
            return;
        }

        boolean textRendererNeedsUpdate = false;
        if (currentCueSet != null) {
            long nextEventTimeUs = getNextEventTime();
            // Every event at or before the position is passed. With events at 1000 and 2000,
            // offset 0 and position 2500, the index goes from 0 to 2, which equals size, so the
            // next time becomes Long.MAX_VALUE.
            while (nextEventTimeUs <= positionUs) {
                nextEventIndex++;
                nextEventTimeUs = getNextEventTime();
                textRendererNeedsUpdate = true;
            }
        }

        CueSet nextCueSet = this.nextCueSet;
        if (nextCueSet != null) {
            if (nextCueSet.isEndOfStream()) {
                // The stream is marked ended only when nothing changed in this call and the
                // current set has no events left, so pending cues are sent before the end.
                if (!textRendererNeedsUpdate && (currentCueSet == null || getNextEventTime() == Long.MAX_VALUE)) {
                    if (currentCueSet != null) {
                        currentCueSet.release();
                        currentCueSet = null;
                    }
                    this.nextCueSet.release();
                    this.nextCueSet = null;
                    outputStreamEnded = true;
                }
            } else if (nextCueSet.timeUs <= positionUs) {
                if (currentCueSet != null) {
                    currentCueSet.release();
                }
                this.currentCueSet = nextCueSet;
                this.nextCueSet = null;
                // Subtitle times are relative to subsampleOffsetUs, so the offset is subtracted
                // from the position here and added back in getNextEventTime.
                nextEventIndex = this.currentCueSet.subtitle.indexOf(positionUs - this.currentCueSet.subsampleOffsetUs);
                textRendererNeedsUpdate = true;
            }
        }
        if (textRendererNeedsUpdate) {
            //noinspection ConstantConditions
            List<Cue> cues = currentCueSet.subtitle.itemsFor(positionUs - currentCueSet.subsampleOffsetUs);
            if (outputHandler != null) {
                outputHandler.obtainMessage(0, cues).sendToTarget();
            } else {
                output.onCues(cues);
            }
        }

        try {
            // Any read result other than -4 or -3 loops again without consuming the buffer.
            while (!inputStreamEnded) {
                if (inputBuffer == null) {
                    inputBuffer = decoder.dequeueInputBuffer();
                    if (inputBuffer == null) {
                        return;
                    }
                }
                int result = readSource(formatHolder, inputBuffer);
                // -4: a buffer was read; -3: nothing was read.
                if (result == -4) {
                    // Clear the highest flag bit before handing the buffer to the decoder.
                    inputBuffer.flags &= 0x7fffffff;
                    if (inputBuffer.isEndOfStream()) {
                        inputStreamEnded = true;
                    } else {
                        InputBuffer inputBuffer = this.inputBuffer;
                        // The buffer takes its offset from the held format, and flip makes the
                        // written bytes readable from the start.
                        inputBuffer.subsampleOffsetUs = formatHolder.format.x;
                        ((Buffer) inputBuffer.data).flip();
                    }
                    // End-of-stream buffers are queued like data buffers; clearing the field makes
                    // the next pass dequeue a fresh one.
                    decoder.queueInputBuffer(this.inputBuffer);
                    inputBuffer = null;
                } else if (result == -3) {
                    return;
                }
            }
        } catch (ConfigException e) {
            throw RendererException.createForRenderer(e, index);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Message 0 carries a cue list from render or clearOutput.
                @SuppressWarnings("unchecked") List<Cue> cues = (List<Cue>) msg.obj;
                output.onCues(cues);
                return true;
            default:
                return false;
        }
    }

    public final long getNextEventTime() {
        // Requires currentCueSet to be non-null; for example, an event timestamp of 1000 with an
        // offset of 500 yields 1500.
        return nextEventIndex == -1 || nextEventIndex >= currentCueSet.subtitle.size() ? Long.MAX_VALUE
                : (currentCueSet.subtitle.timestampOf(nextEventIndex) + currentCueSet.subsampleOffsetUs);
    }

    public final void clearOutput() {
        // The empty list travels the same path as real cues, so clearing happens on the output
        // thread when a handler exists.
        List<Cue> empty = Collections.emptyList();
        if (outputHandler != null) {
            outputHandler.obtainMessage(0, empty).sendToTarget();
        } else {
            output.onCues(empty);
        }
    }

    public interface CueOutput {
        void onCues(List<Cue> cues);
    }

}

/*
 * Splits a byte stream into frames with a state machine that persists across calls to a(data): it
 * scans for a sync pair, gathers a four-byte header checked by nq.b, then copies the frame to
 * trackOutput. b(...) must run before the first valid header, because it sets trackOutput; e()
 * returns to scanning.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class MpegAudioFrameReader extends ls {
    public int frameBytesRead;
    public final nq headerParser;
    public final mx headerScratch;
    public final String language;
    public boolean lastByteWasFf;
    public long timeUs;
    public int frameSize;
    public long frameDurationUs;
    /**
     * 0 means scanning for sync, 1 reading the header and 2 reading the frame body.
     */
    public int state = 0;
    public boolean formatSent;
    public rq trackOutput;

    public MpegAudioFrameReader(String language) {
        this.headerScratch = new mx(4);
        // Byte 0 is preset to 0xFF because the scan consumes the first sync byte without copying
        // it, so header reading resumes at index 2.
        this.headerScratch.a[0] = -1;
        this.headerParser = new nq();
        this.language = language;
    }

    // Finds the frame sync, then reads the 4-byte header and the frame body.
    @Override
    public void a(mx data) {
        label75:
        while (true) {
            while (true) {
                while (data.a() > 0) {
                    int headerBytesRead;
                    switch (this.state) {
                        case 0:
                            byte[] payload = data.a;
                            headerBytesRead = data.b;
                            int limit = data.c;

                            for (int i = headerBytesRead; i < limit; ++i) {
                                boolean byteHasAllBitsSet = (payload[i] & 255) == 255;
                                // A sync is a 0xFF byte followed by one whose top three bits are
                                // set, such as 0xE3. lastByteWasFf carries the first byte over, so
                                // a pair split across two calls is still found.
                                headerBytesRead = this.lastByteWasFf && (payload[i] & 224) == 224 ? 1 : 0;
                                this.lastByteWasFf = byteHasAllBitsSet;
                                if (headerBytesRead != 0) {
                                    data.y(i + 1);
                                    this.lastByteWasFf = false;
                                    this.headerScratch.a[1] = payload[i];
                                    this.frameBytesRead = 2;
                                    this.state = 1;
                                    continue label75;
                                }
                            }

                            // With no sync found, the rest of the buffer is consumed and
                            // lastByteWasFf is kept for the next call.
                            data.y(limit);
                            break;
                        case 1:
                            // Header bytes may arrive over several calls; frameBytesRead counts
                            // how many of the four are already held.
                            int headerDataSize = Math.min(data.a(), 4 - this.frameBytesRead);
                            data.d(this.headerScratch.a, this.frameBytesRead, headerDataSize);
                            this.frameBytesRead += headerDataSize;
                            if (this.frameBytesRead < 4) {
                                break;
                            }

                            this.headerScratch.y(0);
                            if (!nq.b(this.headerScratch.e(), this.headerParser)) {
                                // An invalid header drops back to scanning from the bytes after
                                // it, and its own bytes are not rescanned.
                                this.frameBytesRead = 0;
                                this.state = 0;
                                break;
                            }

                            this.frameSize = this.headerParser.c;
                            if (!this.formatSent) {
                                // Computed only from the first valid header, so every later frame
                                // uses this step; for example, g 1152 and d 48000 give 24000
                                // microseconds.
                                this.frameDurationUs = this.headerParser.g * 1000000L / this.headerParser.d;
                                Format format = Format.c(null, this.headerParser.b, null, -1, 4096, this.headerParser.e, this.headerParser.d, null, null, 0, this.language);
                                this.trackOutput.d(format);
                                this.formatSent = true;
                            }

                            this.headerScratch.y(0);
                            // The four header bytes are written first and frameSize includes them,
                            // so with a frameSize of 417 the body reads 413 more bytes.
                            this.trackOutput.a(this.headerScratch, 4);
                            this.state = 2;
                            break;
                        case 2:
                            headerBytesRead = Math.min(data.a(), this.frameSize - this.frameBytesRead);
                            this.trackOutput.a(data, headerBytesRead);
                            this.frameBytesRead += headerBytesRead;
                            if (this.frameBytesRead < this.frameSize) {
                                break;
                            }

                            // The frame is reported with timeUs only when it is complete, and then
                            // timeUs advances.
                            this.trackOutput.b(this.timeUs, 1, this.frameSize, 0, null);
                            this.timeUs += this.frameDurationUs;
                            this.frameBytesRead = 0;
                            this.state = 0;
                    }
                }

                return;
            }
        }
    }

    @Override
    public void c() {
    }

    // Creates the track output for this reader.
    @Override
    public void b(kq extractorOutput, ls.c idGenerator) {
        this.trackOutput = extractorOutput.a(idGenerator.a());
    }

    // Sets the timestamp for the next sample.
    @Override
    public void d(long time, boolean flag) {
        // The flag is ignored.
        this.timeUs = time;
    }

    // Returns to searching for a frame sync.
    @Override
    public void e() {
        this.state = 0;
        this.frameBytesRead = 0;
        this.lastByteWasFf = false;
    }
}

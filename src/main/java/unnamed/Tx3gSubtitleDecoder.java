/*
 * Decodes each sample into at most one text cue using a single buffer that is reset on every call.
 */
package unnamed;

public final class Tx3gSubtitleDecoder extends TaskOwner {
    public final mx buffer;

    public Tx3gSubtitleDecoder() {
        super("Tx3gDecoder");
        this.buffer = new mx();
    }

    @Override
    public ItemStore decode(byte[] bytes, int length) {
        this.buffer.a = bytes;
        this.buffer.c = length;
        this.buffer.b = 0;

        int textLength = this.buffer.t();
        // When buffer.t() returns 0, SingletonIndex.EMPTY is returned; otherwise l(textLength)
        // supplies the string for one vu.
        if(textLength == 0) {
            return SingletonIndex.EMPTY;
        } else {
            String cueText = this.buffer.l(textLength);

            return new SingletonIndex(new vu(cueText));
        }
    }
}

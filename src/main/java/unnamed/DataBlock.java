/*
 * Holds a block's type code together with its raw byte payload.
 */
package unnamed;

public final class DataBlock {

    public final int type;

    public final byte[] data;

    public DataBlock(boolean isLast, int type, byte[] bytes) {
        this.type = type;
        this.data = bytes;
    }

}

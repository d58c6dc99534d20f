package unnamed;

/**
 * A type_path of a type annotation, as it stands in a class file: its length byte at offset,
 * then two bytes a step.
 */
public final class TypeAnnotationPath {

    public final byte[] data;
    public final int offset;

    public TypeAnnotationPath(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public void writeTo(BytesBuilder out) {
        out.putByteArray(data, offset, 2 * data[offset] + 1);
    }
}

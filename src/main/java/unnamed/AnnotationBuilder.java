package unnamed;

/**
 * An annotation being written into a class file: its bytes, and where its value count stands.
 */
public final class AnnotationBuilder {

    public final ClassFileBuilder classWriter;
    public final boolean named;
    public final BytesBuilder bytes;
    public final BytesBuilder parent;
    public final int offset;
    public AnnotationBuilder previous;

    public AnnotationBuilder(ClassFileBuilder classWriter, boolean named, BytesBuilder bytes,
                             BytesBuilder parent, int offset) {
        this.classWriter = classWriter;
        this.named = named;
        this.bytes = bytes;
        this.parent = parent;
        this.offset = offset;
    }

    /**
     * Writes target_type, target_info and type_path of a type annotation (JVMS 4.7.20); the sort
     * is the top byte of typeRef, a null path is empty.
     */
    public static void putTarget(int typeRef, TypeAnnotationPath typePath, BytesBuilder out) {
        int sort = typeRef >>> 24;
        if (sort == 0x00 || sort == 0x01 || sort == 0x16) {
            out.putShort(typeRef >>> 16);
        } else if (sort == 0x13 || sort == 0x14 || sort == 0x15) {
            out.putByte(sort);
        } else if (sort >= 0x47 && sort <= 0x4B) {
            out.putInt(typeRef);
        } else {
            out.putByte(sort).putShort((typeRef & 0xFFFF00) >> 8);
        }
        if (typePath == null) {
            out.putByte(0);
        } else {
            typePath.writeTo(out);
        }
    }
}

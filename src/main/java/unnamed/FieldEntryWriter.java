/*
 * Records one field of a class being built. The constructor appends the field to the builder's
 * singly linked field list. It also interns the name, the descriptor, the optional signature and
 * the constant value in the builder's pool, keeping only the returned indices. The two add methods
 * start an annotation byte buffer and push the new AnnotationBuilder onto the head of one of four
 * lists. The list is chosen by visibility and by whether the annotation is a type annotation.
 */
package unnamed;

public final class FieldEntryWriter {

    public final ClassFileBuilder classWriter;

    public final int access;

    public final int nameIndex;

    public final int descriptorIndex;

    /**
     * Stays 0 when no signature was given.
     */
    public int signatureIndex;

    /**
     * Stays 0 when no constant value was given.
     */
    public int constantValueIndex;

    public AnnotationBuilder annotations;

    /** The runtime invisible annotations of this field. May be {@literal null}. */
    public AnnotationBuilder invisibleAnnotations;

    /** The runtime visible type annotations of this field. May be {@literal null}. */
    public AnnotationBuilder typeAnnotations;

    /** The runtime invisible type annotations of this field. May be {@literal null}. */
    public AnnotationBuilder invisibleTypeAnnotations;

    public AttributeEntry attributes;

    /**
     * Next field in creation order; null for the newest field.
     */
    public FieldEntryWriter next = null;


    public FieldEntryWriter(
            ClassFileBuilder classWriter,
            int access,
            String name,
            String descriptor,
            String signature,
            Object constantValue) {
        // The first field created becomes the head, and each later one is linked after the current
        // tail, so the list keeps creation order.
        if (classWriter.firstField == null) {
            classWriter.firstField = this;
        } else {
            classWriter.lastField.next = this;
        }
        classWriter.lastField = this;
        this.classWriter = classWriter;
        this.access = access;
        this.nameIndex = classWriter.addUtf8(name);
        this.descriptorIndex = classWriter.addUtf8(descriptor);
        if (signature != null) {
            this.signatureIndex = classWriter.addUtf8(signature);
        }
        if (constantValue != null) {
            this.constantValueIndex = classWriter.addConstant(constantValue).index;
        }
    }


    public AnnotationBuilder addAnnotation(final String descriptor, final boolean visible) {
        BytesBuilder annotation = new BytesBuilder();
        // Write type, and reserve space for values count.
        annotation.putShort(classWriter.addUtf8(descriptor));
        // This zero sits at offset 2, right after the two-byte type index, which is the offset
        // passed to the builder below.
        annotation.putShort(0);
        AnnotationBuilder anns = new AnnotationBuilder(
                classWriter, true, annotation, annotation, 2);
        if (visible) {
            // The newest annotation becomes the head and points back at the previous head, so each
            // list runs newest first.
            anns.previous = annotations;
            annotations = anns;
        } else {
            anns.previous = invisibleAnnotations;
            invisibleAnnotations = anns;
        }
        return anns;
    }


    public AnnotationBuilder addTypeAnnotation(
            final int typeRef,
            final TypeAnnotationPath typePath,
            final String descriptor,
            final boolean visible) {
        BytesBuilder annotation = new BytesBuilder();
        // Write target_type, target_info, and target_path.
        AnnotationBuilder.putTarget(typeRef, typePath, annotation);
        // Write type, and reserve space for values count.
        annotation.putShort(classWriter.addUtf8(descriptor));
        annotation.putShort(0);
        AnnotationBuilder anns = new AnnotationBuilder(
                classWriter, true, annotation, annotation, annotation.length - 2);
        if (visible) {
            anns.previous = typeAnnotations;
            typeAnnotations = anns;
        } else {
            anns.previous = invisibleTypeAnnotations;
            invisibleTypeAnnotations = anns;
        }
        return anns;
    }




}

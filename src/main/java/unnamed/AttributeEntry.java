package unnamed;

/**
 * A further attribute of a field entry; FieldEntryWriter keeps the chain of them.
 */
public final class AttributeEntry {
}

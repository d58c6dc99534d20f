/*
 * Holds two constant int arrays of attribute ids used when reading styled attributes.
 */
package unnamed;

/**
 * Styleable attribute id arrays.
 */
public final class AttrIds
{
    public static final int[] ATTRS_PRIMARY =
        { 2130903489, 2130903775 };

    public static final int[] ATTRS_SECONDARY =
        { 16842931, 2130903498, 2130903499, 2130903500, 2130903545, 2130903554, 2130903555 };
}

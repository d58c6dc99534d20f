/*
 * Constant int arrays, one per named view or component, whose entries callers read by position, as
 * the PLAYER_VIEW note shows. In every array the values are in ascending order, and some values
 * appear in more than one array; each array is its own object, so editing one does not change
 * another. The fields are final but the arrays are not, so any code holding one can overwrite an
 * entry and every later reader sees the change.
 */
package unnamed;

public final class StyleableIds
{
    /**
     * Eight entries at indices 0 to 7; inserting or removing one shifts every later index, so any
     * code that reads this array must be changed with it.
     */
    public static final int[] layoutAttrs = new int[]{16842964, 16843919, 16844096, 2130903338, 2130903358, 2130903559,
            2130903560, 2130903776};

    public static final int[] gridAttrs = new int[]{2130903557, 2130903558};

    public static final int[] navAttrs = new int[]{2130903099, 2130903109, 2130903111, 2130903438, 2130903616, 2130903652,
            2130903919};

    public static final int[] contentAttrs = new int[]{16843840, 2130903107, 2130903118, 2130903119, 2130903120, 2130903121,
            2130903122, 2130903124, 2130903125, 2130903126, 2130903418, 2130903733, 2130903736};
    /**
     * 42 entries; the pair 2130903733 and 2130903736 here also makes up iconAttrs and appears in
     * contentAttrs, checkboxAttrs and coordinatorAttrs, each array holding its own copy.
     */
    public static final int[] baseAttrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903173, 2130903174, 2130903177, 2130903178, 2130903180, 2130903181, 2130903182, 2130903184, 2130903185,
            2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903195, 2130903196, 2130903197, 2130903199,
            2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903349, 2130903429,
            2130903441, 2130903445, 2130903717, 2130903733, 2130903736, 2130903742, 2130903850, 2130903854};
    public static final int[] buttonAttrs = new int[]{2130903172, 2130903191, 2130903192, 2130903193, 2130903731,
            2130903749, 2130903750};

    public static final int[] chipAttrs = new int[]{2130903204, 2130903207};

    public static final int[] cardAttrs = new int[]{2130903205, 2130903608, 2130903732};

    public static final int[] tabAttrs = new int[]{2130903116, 2130903117};

    /**
     * Holds only the first entry of tabAttrs, so index 0 gives the same value in both arrays.
     */
    public static final int[] tabItemAttrs = new int[]{2130903116};

    public static final int[] menuAttrs = new int[]{2130903480, 2130903563};

    public static final int[] spinnerAttrs = new int[]{16843017, 16843264, 2130903414};

    public static final int[] vectorAttrs = new int[]{16843296};

    public static final int[] checkboxAttrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130903107, 2130903108, 2130903276, 2130903338, 2130903440, 2130903442, 2130903443, 2130903444, 2130903446,
            2130903447, 2130903717, 2130903733, 2130903736, 2130903778, 2130903779};

    public static final int[] drawerAttrs = new int[]{2130903171, 2130903731, 2130903750};

    public static final int[] fabAttrs = new int[]{16843277, 2130903300, 2130903301, 2130903302, 2130903303, 2130903651,
            2130903705, 2130903957, 2130903958, 2130903959};

    public static final int[] recyclerAttrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130903464, 2130903473,
            2130903474, 2130903481, 2130903482, 2130903486};

    public static final int[] switchAttrs = new int[]{2130903157, 2130903915};

    /**
     * Same values as switchAttrs but a separate array object, so a change to one is not seen
     * through the other.
     */
    public static final int[] switchCompatAttrs = new int[]{2130903157, 2130903915};
    public static final int[] iconAttrs = new int[]{2130903733, 2130903736};

    /**
     * seekAttrs and progressAttrs differ only in their first entry; their last two values are the
     * same.
     */
    public static final int[] seekAttrs = new int[]{16843958, 16844159, 2130903562};
    public static final int[] progressAttrs = new int[]{16842804, 16844159, 2130903562};

    public static final int[] toolbarAttrs = new int[]{2130903647};

    public static final int[] sliderAttrs = new int[]{2130903608};

    public static final int[] colorAttrs = new int[]{2130903123};

    public static final int[] textAttrs = new int[]{2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903277,
            2130903278, 2130903279, 2130903280, 2130903281};
    public static final int[] viewAttrs = new int[]{16843039, 2130903072, 2130903084, 2130903104, 2130903107, 2130903108,
            2130903338, 2130903614};

    /**
     * The run of values skips 2130903817, so entries from 2130903818 on sit at an index one lower
     * than their distance from 2130903794: 2130903818 is at index 23.
     */
    public static final int[] appAttrs = new int[]{2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799,
            2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808,
            2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903818,
            2130903819, 2130903820};

    public static final int[] collapseAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130903404, 2130903412, 2130903825, 2130903853};

    public static final int[] spacingAttrs = new int[]{2130903851};

    /**
     * At 63 entries the longest array here, so any index into it must stay below 63.
     */
    public static final int[] coordinatorAttrs = new int[]{16842766, 16842906, 16843088, 2130903133, 2130903134,
            2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143,
            2130903282, 2130903283, 2130903284, 2130903285, 2130903286, 2130903287, 2130903341, 2130903342, 2130903343,
            2130903344, 2130903345, 2130903346, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355,
            2130903356, 2130903359, 2130903424, 2130903425, 2130903426, 2130903427, 2130903432, 2130903433, 2130903434,
            2130903435, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903685, 2130903686, 2130903687,
            2130903695, 2130903696, 2130903697, 2130903733, 2130903736, 2130903764, 2130903765, 2130903766, 2130903767,
            2130903768, 2130903786, 2130903787, 2130903788};

    public static final int[] textInputAttrs = new int[]{16842804, 2130903347, 2130903348};

    /**
     * AudioPlayerView: index 0 its layout, index 1 the AudioPlayerService subclass it binds.
     */
    public static final int[] PLAYER_VIEW = new int[]{2130773504, 2130773505};

}

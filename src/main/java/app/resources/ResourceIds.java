/*
 * Holds fixed tables of integer ids, each public array grouped with int constants that name
 * positions in it, so code can read entries laid out in an array's order by constant instead of by
 * literal position. Every member is a static final field set once when the class initializes, and
 * no method or logic runs here. Each index constant equals the position it names, and within every
 * array the ids rise strictly from first to last. Some ids recur in several arrays at different
 * positions, so an index constant is valid only with the array it is grouped under.
 */
package app.resources;

/**
 * Styleable attribute id arrays, each followed by the indices of its entries.
 */
public final class ResourceIds {
    /**
     * Eight ids, with a constant for every position from 0 to 7. Its first id also opens
     * INSET_BUTTON_ATTRS, where it sits at position 0 as well. The final modifier binds only the
     * array reference, so a write to any element would be seen by every reader of this shared
     * array.
     */
    public static final int[] BACKGROUND_FOCUS_ATTRS = new int[]{16842964, 16843919, 16844096, 2130903482, 2130903502, 2130903729, 2130903730, 2130903969};
    /**
     * Each index is a compile-time constant, so Java copies its value into the classes that use
     * it. A changed value here reaches already compiled callers only after they are rebuilt.
     */
    public static final int BACKGROUND_FOCUS_INDEX_0 = 0;
    public static final int BACKGROUND_FOCUS_INDEX_1 = 1;
    public static final int BACKGROUND_FOCUS_INDEX_2 = 2;
    public static final int BACKGROUND_FOCUS_INDEX_3 = 3;
    public static final int BACKGROUND_FOCUS_INDEX_4 = 4;
    public static final int BACKGROUND_FOCUS_INDEX_5 = 5;
    public static final int BACKGROUND_FOCUS_INDEX_6 = 6;
    public static final int BACKGROUND_FOCUS_INDEX_7 = 7;

    /**
     * Two adjacent ids, so index 0 reads the lower one and index 1 the next.
     */
    public static final int[] GROUP_7F0302AF_ATTRS = new int[]{2130903727, 2130903728};
    public static final int GROUP_7F0302AF_INDEX_0 = 0;
    public static final int GROUP_7F0302AF_INDEX_1 = 1;

    /**
     * Seven ids with constants for positions 0 to 6. Inserting an id anywhere but the end would
     * shift every later entry and require moving each later constant to keep them matched.
     */
    public static final int[] GROUP_7F03003F_ATTRS = new int[]{2130903103, 2130903113, 2130903115, 2130903607, 2130903776, 2130903812, 2130904117};
    public static final int GROUP_7F03003F_INDEX_0 = 0;
    public static final int GROUP_7F03003F_INDEX_1 = 1;
    public static final int GROUP_7F03003F_INDEX_2 = 2;
    public static final int GROUP_7F03003F_INDEX_3 = 3;
    public static final int GROUP_7F03003F_INDEX_4 = 4;
    public static final int GROUP_7F03003F_INDEX_5 = 5;
    public static final int GROUP_7F03003F_INDEX_6 = 6;

    /**
     * Thirteen ids, but the constants below stop at 11. Position 12 holds 2130903911 and has no
     * named index. Positions 11 and 12 hold the same two ids that make up GROUP_7F030364_ATTRS.
     */
    public static final int[] ELEVATION_ATTRS = new int[]{16843840, 2130903111, 2130903122, 2130903123, 2130903124, 2130903125, 2130903126, 2130903128,
            2130903129, 2130903130, 2130903587, 2130903908, 2130903911};
    public static final int ELEVATION_INDEX_0 = 0;
    public static final int ELEVATION_INDEX_1 = 1;
    public static final int ELEVATION_INDEX_2 = 2;
    public static final int ELEVATION_INDEX_3 = 3;
    public static final int ELEVATION_INDEX_4 = 4;
    public static final int ELEVATION_INDEX_5 = 5;
    public static final int ELEVATION_INDEX_6 = 6;
    public static final int ELEVATION_INDEX_7 = 7;
    public static final int ELEVATION_INDEX_8 = 8;
    public static final int ELEVATION_INDEX_9 = 9;
    public static final int ELEVATION_INDEX_10 = 10;
    public static final int ELEVATION_INDEX_11 = 11;

    /**
     * Forty-one ids spread over five source lines. The constants below cover positions 0 to 40
     * except 37.
     */
    public static final int[] CHECKABLE_TEXT_ATTRS = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903241, 2130903242, 2130903243,
            2130903244, 2130903246, 2130903247, 2130903248, 2130903250, 2130903251, 2130903252, 2130903253,
            2130903254, 2130903255, 2130903256, 2130903261, 2130903262, 2130903263, 2130903265, 2130903275,
            2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281, 2130903493, 2130903598,
            2130903611, 2130903615, 2130903888, 2130903908, 2130903911, 2130903935, 2130904042, 2130904046};
    /**
     * Constants follow array positions one for one, so CHECKABLE_TEXT_INDEX_6 reads the seventh
     * id, 2130903241.
     */
    public static final int CHECKABLE_TEXT_INDEX_0 = 0;
    public static final int CHECKABLE_TEXT_INDEX_1 = 1;
    public static final int CHECKABLE_TEXT_INDEX_2 = 2;
    public static final int CHECKABLE_TEXT_INDEX_3 = 3;
    public static final int CHECKABLE_TEXT_INDEX_4 = 4;
    public static final int CHECKABLE_TEXT_INDEX_5 = 5;
    public static final int CHECKABLE_TEXT_INDEX_6 = 6;
    public static final int CHECKABLE_TEXT_INDEX_7 = 7;
    public static final int CHECKABLE_TEXT_INDEX_8 = 8;
    public static final int CHECKABLE_TEXT_INDEX_9 = 9;
    public static final int CHECKABLE_TEXT_INDEX_10 = 10;
    public static final int CHECKABLE_TEXT_INDEX_11 = 11;
    public static final int CHECKABLE_TEXT_INDEX_12 = 12;
    public static final int CHECKABLE_TEXT_INDEX_13 = 13;
    public static final int CHECKABLE_TEXT_INDEX_14 = 14;
    public static final int CHECKABLE_TEXT_INDEX_15 = 15;
    public static final int CHECKABLE_TEXT_INDEX_16 = 16;
    public static final int CHECKABLE_TEXT_INDEX_17 = 17;
    public static final int CHECKABLE_TEXT_INDEX_18 = 18;
    public static final int CHECKABLE_TEXT_INDEX_19 = 19;
    public static final int CHECKABLE_TEXT_INDEX_20 = 20;
    public static final int CHECKABLE_TEXT_INDEX_21 = 21;
    public static final int CHECKABLE_TEXT_INDEX_22 = 22;
    public static final int CHECKABLE_TEXT_INDEX_23 = 23;
    public static final int CHECKABLE_TEXT_INDEX_24 = 24;
    public static final int CHECKABLE_TEXT_INDEX_25 = 25;
    public static final int CHECKABLE_TEXT_INDEX_26 = 26;
    public static final int CHECKABLE_TEXT_INDEX_27 = 27;
    public static final int CHECKABLE_TEXT_INDEX_28 = 28;
    public static final int CHECKABLE_TEXT_INDEX_29 = 29;
    public static final int CHECKABLE_TEXT_INDEX_30 = 30;
    public static final int CHECKABLE_TEXT_INDEX_31 = 31;
    public static final int CHECKABLE_TEXT_INDEX_32 = 32;
    public static final int CHECKABLE_TEXT_INDEX_33 = 33;
    public static final int CHECKABLE_TEXT_INDEX_34 = 34;
    public static final int CHECKABLE_TEXT_INDEX_35 = 35;
    public static final int CHECKABLE_TEXT_INDEX_36 = 36;
    /**
     * The sequence jumps from 36 to 38. Position 37 still holds an id, 2130903911, so 38 to 40
     * keep matching their positions. Renumbering to close the gap would point each later constant
     * at the wrong entry.
     */
    public static final int CHECKABLE_TEXT_INDEX_38 = 38;
    public static final int CHECKABLE_TEXT_INDEX_39 = 39;
    public static final int CHECKABLE_TEXT_INDEX_40 = 40;

    /**
     * Seven ids with a constant for every position. Its middle run, 2130903257 to 2130903259, is
     * three consecutive ids at positions 1 to 3.
     */
    public static final int[] GROUP_7F0300C8_ATTRS = new int[]{2130903240, 2130903257, 2130903258, 2130903259, 2130903907, 2130903941, 2130903942};
    public static final int GROUP_7F0300C8_INDEX_0 = 0;
    public static final int GROUP_7F0300C8_INDEX_1 = 1;
    public static final int GROUP_7F0300C8_INDEX_2 = 2;
    public static final int GROUP_7F0300C8_INDEX_3 = 3;
    public static final int GROUP_7F0300C8_INDEX_4 = 4;
    public static final int GROUP_7F0300C8_INDEX_5 = 5;
    public static final int GROUP_7F0300C8_INDEX_6 = 6;

    /**
     * Seventeen ids with constants for all positions 0 to 16. Positions 3 to 9 form a run of
     * consecutive ids from 2130903503 to 2130903509.
     */
    public static final int[] GROUP_7F0300F5_ATTRS = new int[]{2130903285, 2130903286, 2130903345, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507,
            2130903508, 2130903509, 2130903779, 2130903897, 2130903899, 2130903970, 2130904065, 2130904066,
            2130904076};
    public static final int GROUP_7F0300F5_INDEX_0 = 0;
    public static final int GROUP_7F0300F5_INDEX_1 = 1;
    public static final int GROUP_7F0300F5_INDEX_2 = 2;
    public static final int GROUP_7F0300F5_INDEX_3 = 3;
    public static final int GROUP_7F0300F5_INDEX_4 = 4;
    public static final int GROUP_7F0300F5_INDEX_5 = 5;
    public static final int GROUP_7F0300F5_INDEX_6 = 6;
    public static final int GROUP_7F0300F5_INDEX_7 = 7;
    public static final int GROUP_7F0300F5_INDEX_8 = 8;
    public static final int GROUP_7F0300F5_INDEX_9 = 9;
    public static final int GROUP_7F0300F5_INDEX_10 = 10;
    public static final int GROUP_7F0300F5_INDEX_11 = 11;
    public static final int GROUP_7F0300F5_INDEX_12 = 12;
    public static final int GROUP_7F0300F5_INDEX_13 = 13;
    public static final int GROUP_7F0300F5_INDEX_14 = 14;
    public static final int GROUP_7F0300F5_INDEX_15 = 15;
    public static final int GROUP_7F0300F5_INDEX_16 = 16;

    /**
     * Two consecutive ids with an index for each.
     */
    public static final int[] GROUP_7F030274_ATTRS = new int[]{2130903668, 2130903669};
    public static final int GROUP_7F030274_INDEX_0 = 0;
    public static final int GROUP_7F030274_INDEX_1 = 1;

    /**
     * Two ids. GROUP_7F030050_ATTRS below holds only the first of them, so index 0 names the same
     * id in both arrays, while index 1 exists only here.
     */
    public static final int[] GROUP_7F030050_PAIR_ATTRS = new int[]{2130903120, 2130903121};
    public static final int GROUP_7F030050_PAIR_INDEX_0 = 0;
    public static final int GROUP_7F030050_PAIR_INDEX_1 = 1;

    /**
     * A one-entry array, so 0 is its only valid index. Using any pair index such as
     * GROUP_7F030050_PAIR_INDEX_1 with it would step past the end.
     */
    public static final int[] GROUP_7F030050_ATTRS = new int[]{2130903120};
    public static final int GROUP_7F030050_INDEX_0 = 0;

    /**
     * Two ids that are not adjacent, with an index for each.
     */
    public static final int[] GROUP_7F03025C_ATTRS = new int[]{2130903644, 2130903733};
    public static final int GROUP_7F03025C_INDEX_0 = 0;
    public static final int GROUP_7F03025C_INDEX_1 = 1;

    /**
     * Three ids with an index for each. The first two are smaller values than the third,
     * consistent with the ascending order every array here keeps.
     */
    public static final int[] FOREGROUND_ATTRS = new int[]{16843017, 16843264, 2130903584};
    public static final int FOREGROUND_INDEX_0 = 0;
    public static final int FOREGROUND_INDEX_1 = 1;
    public static final int FOREGROUND_INDEX_2 = 2;

    /**
     * A single id, so only index 0 is valid.
     */
    public static final int[] INPUT_TYPE_ATTRS = new int[]{16843296};
    public static final int INPUT_TYPE_INDEX_0 = 0;

    /**
     * Twenty-one ids across three source lines. Constants cover positions 0 to 16, then 19 and 20.
     */
    public static final int[] INSET_BUTTON_ATTRS = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903111, 2130903112, 2130903354,
            2130903482, 2130903610, 2130903612, 2130903613, 2130903614, 2130903616, 2130903617, 2130903888,
            2130903908, 2130903911, 2130903971, 2130903972};
    public static final int INSET_BUTTON_INDEX_0 = 0;
    public static final int INSET_BUTTON_INDEX_1 = 1;
    public static final int INSET_BUTTON_INDEX_2 = 2;
    public static final int INSET_BUTTON_INDEX_3 = 3;
    public static final int INSET_BUTTON_INDEX_4 = 4;
    public static final int INSET_BUTTON_INDEX_5 = 5;
    public static final int INSET_BUTTON_INDEX_6 = 6;
    public static final int INSET_BUTTON_INDEX_7 = 7;
    public static final int INSET_BUTTON_INDEX_8 = 8;
    public static final int INSET_BUTTON_INDEX_9 = 9;
    public static final int INSET_BUTTON_INDEX_10 = 10;
    public static final int INSET_BUTTON_INDEX_11 = 11;
    public static final int INSET_BUTTON_INDEX_12 = 12;
    public static final int INSET_BUTTON_INDEX_13 = 13;
    public static final int INSET_BUTTON_INDEX_14 = 14;
    public static final int INSET_BUTTON_INDEX_15 = 15;
    public static final int INSET_BUTTON_INDEX_16 = 16;
    /**
     * The sequence jumps from 16 to 19. Positions 17 and 18 hold 2130903908 and 2130903911 with no
     * named index, and 19 and 20 still match their real positions.
     */
    public static final int INSET_BUTTON_INDEX_19 = 19;
    public static final int INSET_BUTTON_INDEX_20 = 20;

    /**
     * Nine ids. The constants below start at 1, so position 0, which holds 16843277, has no named
     * index.
     */
    public static final int[] GROUP_0101020D_ATTRS = new int[]{16843277, 2130903388, 2130903389, 2130903390, 2130903391, 2130903878, 2130904138, 2130904139,
            2130904140};
    /**
     * Constants still match their true positions, so INDEX_1 reads the second entry, 2130903388,
     * not the first.
     */
    public static final int GROUP_0101020D_INDEX_1 = 1;
    public static final int GROUP_0101020D_INDEX_2 = 2;
    public static final int GROUP_0101020D_INDEX_3 = 3;
    public static final int GROUP_0101020D_INDEX_4 = 4;
    public static final int GROUP_0101020D_INDEX_5 = 5;
    public static final int GROUP_0101020D_INDEX_6 = 6;
    public static final int GROUP_0101020D_INDEX_7 = 7;
    public static final int GROUP_0101020D_INDEX_8 = 8;

    /**
     * Ten ids. Its first four ids also appear in INSET_BUTTON_ATTRS but one place later. For
     * example, 16843191 is INSET_INDEX_0 here and INSET_BUTTON_INDEX_1 there, so the two index
     * sets cannot be swapped.
     */
    public static final int[] INSET_ATTRS = new int[]{16843191, 16843192, 16843193, 16843194, 2130903628, 2130903637, 2130903638, 2130903645,
            2130903646, 2130903650};
    public static final int INSET_INDEX_0 = 0;
    public static final int INSET_INDEX_1 = 1;
    public static final int INSET_INDEX_2 = 2;
    public static final int INSET_INDEX_3 = 3;
    public static final int INSET_INDEX_4 = 4;
    public static final int INSET_INDEX_5 = 5;
    public static final int INSET_INDEX_6 = 6;
    public static final int INSET_INDEX_7 = 7;
    public static final int INSET_INDEX_8 = 8;
    public static final int INSET_INDEX_9 = 9;

    /**
     * Two ids with an index for each. GROUP_7F030079_SECOND_ATTRS holds the same two ids in the
     * same order.
     */
    public static final int[] GROUP_7F030079_ATTRS = new int[]{2130903161, 2130904114};
    public static final int GROUP_7F030079_INDEX_0 = 0;
    public static final int GROUP_7F030079_INDEX_1 = 1;

    /**
     * Same contents as GROUP_7F030079_ATTRS but a separate array object, so a write to one leaves
     * the other unchanged.
     */
    public static final int[] GROUP_7F030079_SECOND_ATTRS = new int[]{2130903161, 2130904114};
    public static final int GROUP_7F030079_SECOND_INDEX_0 = 0;
    public static final int GROUP_7F030079_SECOND_INDEX_1 = 1;

    /**
     * These two ids also appear in ELEVATION_ATTRS, CHECKABLE_TEXT_ATTRS, INSET_BUTTON_ATTRS and
     * ENABLED_HINT_ATTRS, each time at different positions.
     */
    public static final int[] GROUP_7F030364_ATTRS = new int[]{2130903908, 2130903911};
    public static final int GROUP_7F030364_INDEX_0 = 0;
    public static final int GROUP_7F030364_INDEX_1 = 1;

    /**
     * Two ids that reappear as the last two entries of TEXT_LINE_HEIGHT_ATTRS, shifted by one
     * position there.
     */
    public static final int[] LINE_HEIGHT_ATTRS = new int[]{16844159, 2130903732};
    public static final int LINE_HEIGHT_INDEX_0 = 0;
    public static final int LINE_HEIGHT_INDEX_1 = 1;

    /**
     * Starts with 16842804 and then repeats LINE_HEIGHT_ATTRS. For example, 16844159 is index 1
     * here but index 0 in LINE_HEIGHT_ATTRS, so each index constant must stay with its own array.
     */
    public static final int[] TEXT_LINE_HEIGHT_ATTRS = new int[]{16842804, 16844159, 2130903732};
    public static final int TEXT_LINE_HEIGHT_INDEX_0 = 0;
    public static final int TEXT_LINE_HEIGHT_INDEX_1 = 1;
    public static final int TEXT_LINE_HEIGHT_INDEX_2 = 2;

    /**
     * A single id, so only index 0 is valid.
     */
    public static final int[] GROUP_7F030057_ATTRS = new int[]{2130903127};
    public static final int GROUP_7F030057_INDEX_0 = 0;

    /**
     * Ten ids rising by one from 2130903349 to 2130903359, except 2130903354, which is absent here
     * and appears in INSET_BUTTON_ATTRS. From position 5 on, each entry is therefore one higher
     * than the start plus its index would give.
     */
    public static final int[] GROUP_7F030135_ATTRS = new int[]{2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903355, 2130903356, 2130903357,
            2130903358, 2130903359};
    public static final int GROUP_7F030135_INDEX_0 = 0;
    public static final int GROUP_7F030135_INDEX_1 = 1;
    public static final int GROUP_7F030135_INDEX_2 = 2;
    public static final int GROUP_7F030135_INDEX_3 = 3;
    public static final int GROUP_7F030135_INDEX_4 = 4;
    public static final int GROUP_7F030135_INDEX_5 = 5;
    public static final int GROUP_7F030135_INDEX_6 = 6;
    public static final int GROUP_7F030135_INDEX_7 = 7;
    public static final int GROUP_7F030135_INDEX_8 = 8;
    public static final int GROUP_7F030135_INDEX_9 = 9;

    /**
     * Eight ids with constants for all positions 0 to 7. Positions 4 and 5 repeat the ids at
     * positions 6 and 7 of INSET_BUTTON_ATTRS.
     */
    public static final int[] MAX_WIDTH_ATTRS = new int[]{16843039, 2130903072, 2130903088, 2130903108, 2130903111, 2130903112, 2130903482, 2130903774};
    public static final int MAX_WIDTH_INDEX_0 = 0;
    public static final int MAX_WIDTH_INDEX_1 = 1;
    public static final int MAX_WIDTH_INDEX_2 = 2;
    public static final int MAX_WIDTH_INDEX_3 = 3;
    public static final int MAX_WIDTH_INDEX_4 = 4;
    public static final int MAX_WIDTH_INDEX_5 = 5;
    public static final int MAX_WIDTH_INDEX_6 = 6;
    public static final int MAX_WIDTH_INDEX_7 = 7;

    /**
     * Three ids with an index for each.
     */
    public static final int[] ICON_LAYOUT_TEXT_ATTRS = new int[]{16842754, 16842994, 16843087};
    public static final int ICON_LAYOUT_TEXT_INDEX_0 = 0;
    public static final int ICON_LAYOUT_TEXT_INDEX_1 = 1;
    public static final int ICON_LAYOUT_TEXT_INDEX_2 = 2;

    /**
     * Twenty-five ids, all consecutive except that 2130904009 is absent. INDEX_21 reads 2130904008
     * and INDEX_22 reads 2130904010, so a value computed as the first id plus the index is correct
     * only up to position 21.
     */
    public static final int[] GROUP_7F0303B3_ATTRS = new int[]{2130903987, 2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993, 2130903994,
            2130903995, 2130903996, 2130903997, 2130903998, 2130903999, 2130904000, 2130904001, 2130904002,
            2130904003, 2130904004, 2130904005, 2130904006, 2130904007, 2130904008, 2130904010, 2130904011,
            2130904012};
    public static final int GROUP_7F0303B3_INDEX_0 = 0;
    public static final int GROUP_7F0303B3_INDEX_1 = 1;
    public static final int GROUP_7F0303B3_INDEX_2 = 2;
    public static final int GROUP_7F0303B3_INDEX_3 = 3;
    public static final int GROUP_7F0303B3_INDEX_4 = 4;
    public static final int GROUP_7F0303B3_INDEX_5 = 5;
    public static final int GROUP_7F0303B3_INDEX_6 = 6;
    public static final int GROUP_7F0303B3_INDEX_7 = 7;
    public static final int GROUP_7F0303B3_INDEX_8 = 8;
    public static final int GROUP_7F0303B3_INDEX_9 = 9;
    public static final int GROUP_7F0303B3_INDEX_10 = 10;
    public static final int GROUP_7F0303B3_INDEX_11 = 11;
    public static final int GROUP_7F0303B3_INDEX_12 = 12;
    public static final int GROUP_7F0303B3_INDEX_13 = 13;
    public static final int GROUP_7F0303B3_INDEX_14 = 14;
    public static final int GROUP_7F0303B3_INDEX_15 = 15;
    public static final int GROUP_7F0303B3_INDEX_16 = 16;
    public static final int GROUP_7F0303B3_INDEX_17 = 17;
    public static final int GROUP_7F0303B3_INDEX_18 = 18;
    public static final int GROUP_7F0303B3_INDEX_19 = 19;
    public static final int GROUP_7F0303B3_INDEX_20 = 20;
    public static final int GROUP_7F0303B3_INDEX_21 = 21;
    public static final int GROUP_7F0303B3_INDEX_22 = 22;
    public static final int GROUP_7F0303B3_INDEX_23 = 23;
    public static final int GROUP_7F0303B3_INDEX_24 = 24;

    /**
     * Sixteen ids across two source lines. The constants cover positions 0 to 10, then 12 and 14.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903574, 2130903582, 2130904017, 2130904045};
    public static final int TEXT_APPEARANCE_INDEX_0 = 0;
    public static final int TEXT_APPEARANCE_INDEX_1 = 1;
    public static final int TEXT_APPEARANCE_INDEX_2 = 2;
    public static final int TEXT_APPEARANCE_INDEX_3 = 3;
    public static final int TEXT_APPEARANCE_INDEX_4 = 4;
    public static final int TEXT_APPEARANCE_INDEX_5 = 5;
    public static final int TEXT_APPEARANCE_INDEX_6 = 6;
    public static final int TEXT_APPEARANCE_INDEX_7 = 7;
    public static final int TEXT_APPEARANCE_INDEX_8 = 8;
    public static final int TEXT_APPEARANCE_INDEX_9 = 9;
    public static final int TEXT_APPEARANCE_INDEX_10 = 10;
    /**
     * Position 11 is skipped here and positions 13 and 15 are skipped below. Those entries still
     * occupy the array, so 12 and 14 read their true positions.
     */
    public static final int TEXT_APPEARANCE_INDEX_12 = 12;
    public static final int TEXT_APPEARANCE_INDEX_14 = 14;

    /**
     * A single id, so only index 0 is valid.
     */
    public static final int[] GROUP_7F0303EB_ATTRS = new int[]{2130904043};
    public static final int GROUP_7F0303EB_INDEX_0 = 0;

    /**
     * Sixty-two ids across eight source lines, the longest table here. Constants cover positions 0
     * to 51 and 54 to 61.
     */
    public static final int[] ENABLED_HINT_ATTRS = new int[]{16842766, 16842906, 16843088, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141,
            2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903360, 2130903361,
            2130903362, 2130903363, 2130903364, 2130903365, 2130903485, 2130903486, 2130903487, 2130903488,
            2130903489, 2130903490, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499,
            2130903500, 2130903594, 2130903595, 2130903596, 2130903597, 2130903601, 2130903602, 2130903603,
            2130903604, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903849, 2130903850,
            2130903851, 2130903857, 2130903858, 2130903859, 2130903908, 2130903911, 2130903957, 2130903958,
            2130903959, 2130903960, 2130903961, 2130903979, 2130903980, 2130903981};
    /**
     * As elsewhere, each constant equals its position. For example, ENABLED_HINT_INDEX_3 reads
     * 2130903137, the first of eleven consecutive ids.
     */
    public static final int ENABLED_HINT_INDEX_0 = 0;
    public static final int ENABLED_HINT_INDEX_1 = 1;
    public static final int ENABLED_HINT_INDEX_2 = 2;
    public static final int ENABLED_HINT_INDEX_3 = 3;
    public static final int ENABLED_HINT_INDEX_4 = 4;
    public static final int ENABLED_HINT_INDEX_5 = 5;
    public static final int ENABLED_HINT_INDEX_6 = 6;
    public static final int ENABLED_HINT_INDEX_7 = 7;
    public static final int ENABLED_HINT_INDEX_8 = 8;
    public static final int ENABLED_HINT_INDEX_9 = 9;
    public static final int ENABLED_HINT_INDEX_10 = 10;
    public static final int ENABLED_HINT_INDEX_11 = 11;
    public static final int ENABLED_HINT_INDEX_12 = 12;
    public static final int ENABLED_HINT_INDEX_13 = 13;
    public static final int ENABLED_HINT_INDEX_14 = 14;
    public static final int ENABLED_HINT_INDEX_15 = 15;
    public static final int ENABLED_HINT_INDEX_16 = 16;
    public static final int ENABLED_HINT_INDEX_17 = 17;
    public static final int ENABLED_HINT_INDEX_18 = 18;
    public static final int ENABLED_HINT_INDEX_19 = 19;
    public static final int ENABLED_HINT_INDEX_20 = 20;
    public static final int ENABLED_HINT_INDEX_21 = 21;
    public static final int ENABLED_HINT_INDEX_22 = 22;
    public static final int ENABLED_HINT_INDEX_23 = 23;
    public static final int ENABLED_HINT_INDEX_24 = 24;
    public static final int ENABLED_HINT_INDEX_25 = 25;
    public static final int ENABLED_HINT_INDEX_26 = 26;
    public static final int ENABLED_HINT_INDEX_27 = 27;
    public static final int ENABLED_HINT_INDEX_28 = 28;
    public static final int ENABLED_HINT_INDEX_29 = 29;
    public static final int ENABLED_HINT_INDEX_30 = 30;
    public static final int ENABLED_HINT_INDEX_31 = 31;
    public static final int ENABLED_HINT_INDEX_32 = 32;
    public static final int ENABLED_HINT_INDEX_33 = 33;
    public static final int ENABLED_HINT_INDEX_34 = 34;
    public static final int ENABLED_HINT_INDEX_35 = 35;
    public static final int ENABLED_HINT_INDEX_36 = 36;
    public static final int ENABLED_HINT_INDEX_37 = 37;
    public static final int ENABLED_HINT_INDEX_38 = 38;
    public static final int ENABLED_HINT_INDEX_39 = 39;
    public static final int ENABLED_HINT_INDEX_40 = 40;
    public static final int ENABLED_HINT_INDEX_41 = 41;
    public static final int ENABLED_HINT_INDEX_42 = 42;
    public static final int ENABLED_HINT_INDEX_43 = 43;
    public static final int ENABLED_HINT_INDEX_44 = 44;
    public static final int ENABLED_HINT_INDEX_45 = 45;
    public static final int ENABLED_HINT_INDEX_46 = 46;
    public static final int ENABLED_HINT_INDEX_47 = 47;
    public static final int ENABLED_HINT_INDEX_48 = 48;
    public static final int ENABLED_HINT_INDEX_49 = 49;
    public static final int ENABLED_HINT_INDEX_50 = 50;
    public static final int ENABLED_HINT_INDEX_51 = 51;
    /**
     * The sequence jumps from 51 to 54. Positions 52 and 53 hold 2130903908 and 2130903911 with no
     * named index, and 54 to 61 keep matching their true positions.
     */
    public static final int ENABLED_HINT_INDEX_54 = 54;
    public static final int ENABLED_HINT_INDEX_55 = 55;
    public static final int ENABLED_HINT_INDEX_56 = 56;
    public static final int ENABLED_HINT_INDEX_57 = 57;
    public static final int ENABLED_HINT_INDEX_58 = 58;
    public static final int ENABLED_HINT_INDEX_59 = 59;
    public static final int ENABLED_HINT_INDEX_60 = 60;
    public static final int ENABLED_HINT_INDEX_61 = 61;

    /**
     * Three ids. Its first id also sits at index 0 in CHECKABLE_TEXT_ATTRS and
     * TEXT_LINE_HEIGHT_ATTRS, but its other two appear in none of the arrays above.
     */
    public static final int[] TEXT_APPEARANCE_EXTRA_ATTRS = new int[]{16842804, 2130903491, 2130903492};
    public static final int TEXT_APPEARANCE_EXTRA_INDEX_0 = 0;
    public static final int TEXT_APPEARANCE_EXTRA_INDEX_1 = 1;
    public static final int TEXT_APPEARANCE_EXTRA_INDEX_2 = 2;
}

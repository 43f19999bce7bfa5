/*
 * Immutable set of fourteen measurements: ten widths and gaps, a controls block height, an
 * informative block height, a list slot height and a list row count. withControlsRows and
 * withInformativeRows each set one block to a whole number of 36-unit rows and move the height
 * difference out of or into the list slot. They then work out how many list rows fit and build the
 * result through copy, whose mask picks which block height comes from the source. equals, hashCode
 * and toString cover all fourteen values.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import app.actions.HashCombiner;
import app.history.util.FloatMath;

public final class GridDimensions {
    public static final int $stable = 0;
    /**
     * This float and the next nine are carried over unchanged by copy, so neither with-method can
     * alter them; only the constructor sets them.
     */
    private final float edgePadding;
    private final float chipGap;
    private final float chipWidth;
    private final float searchFieldWidth;
    private final float ownedToggleWidth;
    private final float searchFieldWidthB;
    private final float narrowToggleWidth;
    private final float searchFieldWidthC;
    private final float wideButtonWidthC;
    private final float infoTileWidth;
    /**
     * withControlsRows sets this to rows * 36, and withInformativeRows carries it over unchanged.
     */
    private final float controlsBlockHeight;
    /**
     * withInformativeRows sets this to rows * 36, and withControlsRows carries it over unchanged.
     */
    private final float informativeBlockHeight;
    /**
     * Moves opposite to a block height in the with-methods: a block that grows by 72 takes 72 from
     * this slot.
     */
    private final float listSlotHeight;
    /**
     * The with-methods derive it from the slot as (slot - 32) / 36, truncated and raised to 1 if
     * lower; the constructor accepts any int.
     */
    private final int listRowCount;

    public GridDimensions(float edgePadding, float chipGap, float chipWidth, float searchFieldWidth, float ownedToggleWidth, float searchFieldWidthB, float narrowToggleWidth, float searchFieldWidthC, float wideButtonWidthC, float infoTileWidth, float controlsBlockHeight, float informativeBlockHeight, float listSlotHeight, int listRowCount) {
        this.edgePadding = edgePadding;
        this.chipGap = chipGap;
        this.chipWidth = chipWidth;
        this.searchFieldWidth = searchFieldWidth;
        this.ownedToggleWidth = ownedToggleWidth;
        this.searchFieldWidthB = searchFieldWidthB;
        this.narrowToggleWidth = narrowToggleWidth;
        this.searchFieldWidthC = searchFieldWidthC;
        this.wideButtonWidthC = wideButtonWidthC;
        this.infoTileWidth = infoTileWidth;
        this.controlsBlockHeight = controlsBlockHeight;
        this.informativeBlockHeight = informativeBlockHeight;
        this.listSlotHeight = listSlotHeight;
        this.listRowCount = listRowCount;
    }

    // Bit 0x400 of mask keeps the source's controlsBlockHeight, bit 0x800 its informativeBlockHeight.
    public static GridDimensions copy(GridDimensions source, float controlsBlockHeight, float informativeBlockHeight,
                                      float listSlotHeight, int listRowCount, int mask) {
        // Mask 3071 (0xBFF) has 0x400 clear, so withControlsRows gets the new controls height.
        // Mask 2047 (0x7FF) has it set, so withInformativeRows keeps the source's controls height.
        float controls = (mask & 0x400) != 0 ? source.controlsBlockHeight : controlsBlockHeight;
        // This is the mirror case. 3071 has 0x800 set and keeps the source's informative height,
        // while 2047 lacks it and takes the new one; for the kept block, copy reads the source and
        // not the argument.
        float informative = (mask & 0x800) != 0 ? source.informativeBlockHeight : informativeBlockHeight;
        // listSlotHeight and listRowCount always come from the arguments, whatever the mask.
        return new GridDimensions(source.edgePadding, source.chipGap, source.chipWidth, source.searchFieldWidth,
                source.ownedToggleWidth, source.searchFieldWidthB, source.narrowToggleWidth, source.searchFieldWidthC,
                source.wideButtonWidthC, source.infoTileWidth, controls, informative, listSlotHeight, listRowCount);
    }

    public final float getEdgePadding() {
        return this.edgePadding;
    }

    public final float getChipGap() {
        return this.chipGap;
    }

    public final float getChipWidth() {
        return this.chipWidth;
    }

    public final float getSearchFieldWidth() {
        return this.searchFieldWidth;
    }

    public final float getOwnedToggleWidth() {
        return this.ownedToggleWidth;
    }

    public final float getSearchFieldWidthB() {
        return this.searchFieldWidthB;
    }

    public final float getNarrowToggleWidth() {
        return this.narrowToggleWidth;
    }

    public final float getSearchFieldWidthC() {
        return this.searchFieldWidthC;
    }

    public final float getWideButtonWidthC() {
        return this.wideButtonWidthC;
    }

    public final float getInfoTileWidth() {
        return this.infoTileWidth;
    }

    public final float getControlsBlockHeight() {
        return this.controlsBlockHeight;
    }

    public final float getInformativeBlockHeight() {
        return this.informativeBlockHeight;
    }

    public final float getListSlotHeight() {
        return this.listSlotHeight;
    }

    // Rows are 36 high; the list slot gives up or regains the difference and keeps at least one list row.
    public final GridDimensions withControlsRows(int rows) {
        // Zero is allowed here: it collapses the controls block and returns its whole height to
        // the list slot.
        if (rows >= 0) {
            // The multiplication is done in int before the float cast, so rows above 59,652,323
            // wrap around first.
            float blockHeight = rows == 0 ? 0.0F : (float) (rows * 36);
            // The slot shrinks by the block's growth. For example, slot 300 with old block 36 and
            // rows 3 gives block 108 and slot 300 - 72 = 228, while rows 0 gives slot 336.
            float slotHeight = this.listSlotHeight - (blockHeight - this.controlsBlockHeight);
            slotHeight = ((L0.e_2) FloatMath.clampMin(new L0.e_2(slotHeight), new L0.e_2(0))).a;
            // Reserves 32 from the slot, then counts 36-unit rows, truncating toward zero: a slot
            // of 228 gives 196 / 36 = 5.4, so 5 rows.
            int rowCount = (int) ((slotHeight - 32) / 36);
            // A slot under 68 yields a count of 0 or less, which is raised to 1, so the result
            // always reports at least one list row.
            return copy(this, blockHeight, 0.0F, slotHeight, rowCount < 1 ? 1 : rowCount, 3071);
        } else {
            // Negative rows end here, with an IllegalArgumentException whose message is built from
            // rows and the prefix text.
            String message = kotlinx.coroutines.flow.e_2.e(rows, "withControlsRows: rows must be >= 0, got ");
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final GridDimensions withInformativeRows(int rows) {
        // Unlike withControlsRows, zero rows is rejected, so the informative block always keeps at
        // least one 36-unit row.
        if (rows >= 1) {
            float blockHeight = (float) (rows * 36);
            // The same slot trade applies: slot 300 with old block 36 and rows 2 gives block 72
            // and slot 264, which yields (264 - 32) / 36 = 6.4, so 6 rows.
            float slotHeight = this.listSlotHeight - (blockHeight - this.informativeBlockHeight);
            slotHeight = ((L0.e_2) FloatMath.clampMin(new L0.e_2(slotHeight), new L0.e_2(0))).a;
            int rowCount = (int) ((slotHeight - 32) / 36);
            return copy(this, 0.0F, blockHeight, slotHeight, rowCount < 1 ? 1 : rowCount, 2047);
        } else {
            // Zero or negative rows end here with an IllegalArgumentException.
            String message = kotlinx.coroutines.flow.e_2.e(rows, "withInformativeRows: rows must be >= 1, got ");
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public String toString() {
        // Each float becomes a String through L0.e_2.b before assembly. The output starts with
        // GmsGridDimensions( and lists all fourteen fields in declaration order, ending with
        // listRowCount and a closing parenthesis.
        String edgePaddingText = L0.e_2.b(this.edgePadding);
        String chipGapText = L0.e_2.b(this.chipGap);
        String chipWidthText = L0.e_2.b(this.chipWidth);
        String searchFieldWidthText = L0.e_2.b(this.searchFieldWidth);
        String ownedToggleWidthText = L0.e_2.b(this.ownedToggleWidth);
        String searchFieldWidthBText = L0.e_2.b(this.searchFieldWidthB);
        String narrowToggleWidthText = L0.e_2.b(this.narrowToggleWidth);
        String searchFieldWidthCText = L0.e_2.b(this.searchFieldWidthC);
        String wideButtonWidthCText = L0.e_2.b(this.wideButtonWidthC);
        String infoTileWidthText = L0.e_2.b(this.infoTileWidth);
        String controlsBlockHeightText = L0.e_2.b(this.controlsBlockHeight);
        String informativeBlockHeightText = L0.e_2.b(this.informativeBlockHeight);
        String listSlotHeightText = L0.e_2.b(this.listSlotHeight);
        int rowCount = this.listRowCount;
        StringBuilder builder =
                HashCombiner.startBuilder("GmsGridDimensions(edgePadding=", edgePaddingText, ", chipGap=", chipGapText, ", chipWidth=");
        org.bouncycastle.jcajce.provider.symmetric.a_2.w(builder, chipWidthText, ", searchFieldWidth=", searchFieldWidthText,
                ", ownedToggleWidth=");
        org.bouncycastle.jcajce.provider.symmetric.a_2.w(builder, ownedToggleWidthText, ", searchFieldWidthB=", searchFieldWidthBText,
                ", narrowToggleWidth=");
        org.bouncycastle.jcajce.provider.symmetric.a_2.w(builder, narrowToggleWidthText, ", searchFieldWidthC=", searchFieldWidthCText,
                ", wideButtonWidthC=");
        org.bouncycastle.jcajce.provider.symmetric.a_2.w(builder, wideButtonWidthCText, ", infoTileWidth=", infoTileWidthText,
                ", controlsBlockHeight=");
        org.bouncycastle.jcajce.provider.symmetric.a_2.w(builder, controlsBlockHeightText, ", informativeBlockHeight=", informativeBlockHeightText,
                ", listSlotHeight=");
        builder.append(listSlotHeightText);
        builder.append(", listRowCount=");
        builder.append(rowCount);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Folds the thirteen floats in declaration order, seeding with 31 times the edgePadding
        // hash and passing 31 to each a_2.a step; listRowCount's hash is added last with no
        // further multiplier.
        int hash = Float.hashCode(this.edgePadding) * 31;
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.chipGap, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.chipWidth, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.searchFieldWidth, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.ownedToggleWidth, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.searchFieldWidthB, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.narrowToggleWidth, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.searchFieldWidthC, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.wideButtonWidthC, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.infoTileWidth, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.controlsBlockHeight, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.informativeBlockHeight, hash, 31);
        hash = org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.listSlotHeight, hash, 31);
        return Integer.hashCode(this.listRowCount) + hash;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared in declaration order, and the first mismatch returns false. The
        // thirteen floats are compared through L0.e_2.a, and listRowCount is compared with ==.
        if (this == o) {
            return true;
        } else if (!(o instanceof GridDimensions)) {
            return false;
        } else {
            GridDimensions other = (GridDimensions) o;
            if (!L0.e_2.a(this.edgePadding, other.edgePadding)) {
                return false;
            } else if (!L0.e_2.a(this.chipGap, other.chipGap)) {
                return false;
            } else if (!L0.e_2.a(this.chipWidth, other.chipWidth)) {
                return false;
            } else if (!L0.e_2.a(this.searchFieldWidth, other.searchFieldWidth)) {
                return false;
            } else if (!L0.e_2.a(this.ownedToggleWidth, other.ownedToggleWidth)) {
                return false;
            } else if (!L0.e_2.a(this.searchFieldWidthB, other.searchFieldWidthB)) {
                return false;
            } else if (!L0.e_2.a(this.narrowToggleWidth, other.narrowToggleWidth)) {
                return false;
            } else if (!L0.e_2.a(this.searchFieldWidthC, other.searchFieldWidthC)) {
                return false;
            } else if (!L0.e_2.a(this.wideButtonWidthC, other.wideButtonWidthC)) {
                return false;
            } else if (!L0.e_2.a(this.infoTileWidth, other.infoTileWidth)) {
                return false;
            } else if (!L0.e_2.a(this.controlsBlockHeight, other.controlsBlockHeight)) {
                return false;
            } else if (!L0.e_2.a(this.informativeBlockHeight, other.informativeBlockHeight)) {
                return false;
            } else if (!L0.e_2.a(this.listSlotHeight, other.listSlotHeight)) {
                return false;
            } else {
                return this.listRowCount == other.listRowCount;
            }
        }
    }

}

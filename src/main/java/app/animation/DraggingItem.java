/*
 * A drag state for a single legend block being moved. It records which block, how far the block is
 * displaced vertically and by how many slots. Equality and hashing cover all three fields.
 */
package app.animation;

import A1.A_2;

public final class DraggingItem extends DragState {

    public final LegendKind blockId;
    public final float offsetY;
    public final int slotDelta;

    public DraggingItem(LegendKind blockId, float offsetY, int slotDelta) {
        this.blockId = blockId;
        this.offsetY = offsetY;
        this.slotDelta = slotDelta;
    }

    public final boolean equals(Object where) {
        if (this == where) {
            return true;
        }
        if (!(where instanceof DraggingItem)) {
            return false;
        }
        DraggingItem draggingItem = (DraggingItem) where;
        // blockId is compared by reference and offsetY with Float.compare, so a NaN offset still
        // equals itself and 0.0f differs from -0.0f.
        return this.blockId == draggingItem.blockId
                && Float.compare(this.offsetY, draggingItem.offsetY) == 0
                && this.slotDelta == draggingItem.slotDelta;
    }

    public final int hashCode() {
        // The hash mixes all three fields that equals checks. Any field added to equals must be
        // folded in here as well, or equal objects could hash apart.
        return Integer.hashCode(this.slotDelta)
                + org.bouncycastle.jcajce.provider.symmetric.a_2.a(
                        this.offsetY, this.blockId.hashCode() * 31, 31);
    }

    public final String toString() {
        return A_2.k(
                new StringBuilder("Dragging(blockId=")
                        .append(this.blockId)
                        .append(", offsetY=")
                        .append(this.offsetY)
                        .append(", slotDelta="),
                this.slotDelta,
                ")");
    }
}

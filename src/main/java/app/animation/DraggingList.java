/*
 * A drag state for moving the whole list body, holding its vertical displacement and slot shift.
 * Its toString labels it DraggingListBody.
 */
package app.animation;

public final class DraggingList extends DragState {

    public final float offsetY;
    public final int slotDelta;

    public DraggingList(float offsetY, int slotDelta) {
        this.offsetY = offsetY;
        this.slotDelta = slotDelta;
    }

    public final boolean equals(Object where) {
        if (this == where) {
            return true;
        }
        if (!(where instanceof DraggingList)) {
            return false;
        }
        DraggingList draggingList = (DraggingList) where;
        // offsetY uses Float.compare, so NaN matches NaN and 0.0f does not match -0.0f.
        return Float.compare(this.offsetY, draggingList.offsetY) == 0
                && this.slotDelta == draggingList.slotDelta;
    }

    public final int hashCode() {
        // Example: offsetY 0.0f with slotDelta 3 hashes to 3 + 0 * 31 = 3.
        return Integer.hashCode(this.slotDelta)
                + Float.hashCode(this.offsetY) * 31;
    }

    public final String toString() {
        return "DraggingListBody(offsetY="
                + this.offsetY
                + ", slotDelta="
                + this.slotDelta
                + ")";
    }
}

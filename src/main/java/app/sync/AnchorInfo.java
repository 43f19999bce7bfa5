/*
 * Value object tying a Direction to an integer offset and a selectable id. All three fields are
 * public and final. Equality, hashing and text form cover every field.
 */
package app.sync;

import brush.Direction;

public final class AnchorInfo {
    public final Direction direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(Direction direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    /**
     * Compares direction with != (a reference check), then offset, then selectableId, and returns
     * false at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof AnchorInfo)) {
                return false;
            } else {
                AnchorInfo that = (AnchorInfo)other;
                if (this.direction != that.direction) {
                    return false;
                } else if (this.offset != that.offset) {
                    return false;
                } else {
                    return this.selectableId == that.selectableId;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Calls direction.hashCode() directly, so hashing requires a non-null direction; the
        // offset and id are folded in with the multiplier 31.
        int result = this.direction.hashCode();
        result = 31 * result + Integer.hashCode(this.offset);
        result = 31 * result + Long.hashCode(this.selectableId);
        return result;
    }

    @Override
    public final String toString() {
        // Builds text in the form AnchorInfo(direction=…, offset=…, selectableId=…).
        StringBuilder builder = (new StringBuilder()).append("AnchorInfo(direction=").append(this.direction).append(", offset=").append(this.offset).append(", selectableId=").append(this.selectableId).append(')');
        return builder.toString();
    }
}

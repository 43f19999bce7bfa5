/*
 * A legend entry that wraps one LegendKind. Two BlockItems are equal only when they hold the same
 * id reference, and the hash is taken from id's own hash.
 */
package app.animation;

public final class BlockItem extends LegendItem {

    public final LegendKind id;

    public BlockItem(LegendKind id) {
        this.id = id;
    }

    public final boolean equals(Object where) {
        if (this == where) {
            return true;
        }
        if (!(where instanceof BlockItem)) {
            return false;
        }
        // The ids are compared with == rather than equals, so only the identical LegendKind
        // instance matches.
        return this.id == ((BlockItem) where).id;
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return "Block(id=" + this.id + ")";
    }
}

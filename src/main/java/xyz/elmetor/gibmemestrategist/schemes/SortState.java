/*
 * An immutable pair of the sorted column and its direction, with value equality over both fields.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class SortState {
    public static final int $stable = 0;

    private final ColumnKey activeColumn;
    private final boolean ascending;

    public SortState(ColumnKey activeColumn, boolean ascending) {
        this.activeColumn = activeColumn;
        this.ascending = ascending;
    }

    public final ColumnKey getActiveColumn() {
        return activeColumn;
    }

    /** The sorted column under the name HeaderCellContent reads. */
    public final ColumnKey getColumn() {
        return activeColumn;
    }

    public final boolean isAscending() {
        return ascending;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SortState)) return false;
        SortState sortState = (SortState) o;
        // Columns are compared by reference with !=, so two distinct ColumnKey objects count as
        // different even if they are equal by value.
        if (this.activeColumn != sortState.activeColumn) return false;
        if (this.ascending != sortState.ascending) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        ColumnKey columnKey = this.activeColumn;
        // A null column hashes to 0. For example, (null, true) hashes to 0 * 31 +
        // Boolean.hashCode(true) = 1231.
        int hashCode = columnKey == null ? 0 : columnKey.hashCode();
        int result = hashCode * 31;
        return result + Boolean.hashCode(this.ascending);
    }

    @Override
    public final String toString() {
        ColumnKey columnKey = this.activeColumn;
        boolean z = this.ascending;
        // A null column prints as "null" through string concatenation.
        return "SortState(activeColumn=" + columnKey + ", ascending=" + z + ")";
    }
}

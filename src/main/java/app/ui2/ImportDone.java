/*
 * An import result holding two counts, with value equality over both fields and a readable
 * toString.
 */
package app.ui2;

public final class ImportDone extends ImportUiState {
    public final int imported;
    public final int raw;

    public ImportDone(int imported, int raw) {
	this.imported = imported;
        this.raw = raw;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportDone)) {
            return false;
        }

        ImportDone importDone = (ImportDone)obj;

	if (this.imported != importDone.imported) {
            return false;
        }
        if (this.raw != importDone.raw) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier hash: imported=2, raw=5 gives 2*31+5=67, consistent with equals.
        return Integer.hashCode(this.raw) + (Integer.hashCode(this.imported) * 31);
    }

    @Override
    public final String toString(){
        // Prints as Done(imported=2, raw=5), with a label that differs from the class name.
        StringBuilder sb = new StringBuilder("Done(imported=");
	sb.append(this.imported);
	sb.append(", raw=");
	sb.append(this.raw);
	sb.append(")");
	return sb.toString();
    }
}

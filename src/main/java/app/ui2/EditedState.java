/*
 * State carrying a count of edited items, and equality and hashCode depend on that count alone.
 * toString starts from Edited(editedCount= and hands the count and closing parenthesis to
 * HashCombiner.appendAndBuild.
 */
package app.ui2;

import app.actions.HashCombiner;

public final class EditedState extends IdentityState {
    public final int editedCount;

    public EditedState(int i) {
        this.editedCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditedState)) {
            return false;
        }
        return this.editedCount == ((EditedState) obj).editedCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.editedCount);
    }

    @Override
    public final String toString() {
        return HashCombiner.appendAndBuild(new StringBuilder("Edited(editedCount="), this.editedCount, ")");
    }
}

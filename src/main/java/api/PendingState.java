/*
 * Value type for a step state that carries only a deck count. Two instances are equal exactly when
 * their counts match, and hashCode and toString use the same single field.
 */
package api;

import util.StringHelper;

public final class PendingState extends StepState {
    public final int deckCount;

    public PendingState(int deckCount) {
        this.deckCount = deckCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and any other StepState subclass, so a RecordedState with
        // the same count is never equal to this.
        if (!(o instanceof PendingState)) {
            return false;
        }
        PendingState other = (PendingState) o;
        return deckCount == other.deckCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so deckCount 5 hashes to 5, consistent with
        // equals.
        return Integer.hashCode(deckCount);
    }

    @Override
    public final String toString() {
        // StringHelper is given the prefix, the count and the closing parenthesis to form the
        // text.
        return StringHelper.appendAndBuild(new StringBuilder("Pending(deckCount="), deckCount, ")");
    }
}

/*
 * Value type for a recorded step state: a deck count plus whether the record already existed,
 * compared, hashed and printed field by field.
 */
package api;

public final class RecordedState extends StepState {
    public final int deckCount;
    public final boolean alreadyRecorded;

    public RecordedState(int deckCount, boolean alreadyRecorded) {
        this.deckCount = deckCount;
        this.alreadyRecorded = alreadyRecorded;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Rejects null and other StepState subclasses; a PendingState with the same count is not
        // equal.
        if (!(o instanceof RecordedState)) {
            return false;
        }
        RecordedState other = (RecordedState) o;
        int otherDeckCount = other.deckCount;
        if (this.deckCount != otherDeckCount) {
            return false;
        }
        return alreadyRecorded == other.alreadyRecorded;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the count plus the boolean's hash: deckCount 2 with alreadyRecorded
        // true gives 62 + 1231 = 1293, and with false gives 62 + 1237 = 1299.
        int result = Integer.hashCode(deckCount) * 31;
        return Boolean.hashCode(alreadyRecorded) + result;
    }

    @Override
    public final String toString() {
        // For example, this prints Recorded(deckCount=2, alreadyRecorded=true).
        return "Recorded(deckCount=" + deckCount + ", alreadyRecorded=" + alreadyRecorded + ")";
    }
}

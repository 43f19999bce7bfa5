/*
 * Successful result holding a round number and a list of decks; equality, hashing and text all use
 * both fields.
 */
package api;

import java.util.ArrayList;

public final class SuccessState extends ApiResult2 {
    public final int round;
    public final ArrayList decks;

    /**
     * Arguments come as decks then round, the reverse of field order. The list is stored by
     * reference, so later changes to it show up in this state.
     */
    public SuccessState(ArrayList decks, int round) {
        this.round = round;
        this.decks = decks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuccessState)) {
            return false;
        }
        SuccessState other = (SuccessState) o;
        int otherRound = other.round;
        if (this.round != otherRound) {
            return false;
        }
        // ArrayList.equals compares element by element in order, so the same decks in another
        // order are unequal; decks must be non-null here and in hashCode.
        if (!decks.equals(other.decks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Round 3 with an empty list gives 3 * 31 + 1 = 94, since an empty list hashes to 1.
        int result = Integer.hashCode(round) * 31;
        return decks.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Success(round=" + round + ", decks=" + decks + ")";
    }
}

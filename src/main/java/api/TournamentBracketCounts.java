/*
 * Immutable pair of alive and total bracket counts, with equality, hashing and text form over
 * both; nothing checks that alive is at most total or that either is non-negative.
 */
package api;

public final class TournamentBracketCounts {
    public final int alive;
    public final int total;

    public TournamentBracketCounts(int alive, int total) {
        super();
        this.alive = alive;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TournamentBracketCounts) {
                if (this.alive == ((TournamentBracketCounts)other).alive) {
                    if (this.total == ((TournamentBracketCounts)other).total) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so alive 3 and total 8 hash to 3 times 31
        // plus 8, which is 101.
        return Integer.hashCode(this.total) + Integer.hashCode(this.alive) * 31;
    }

    @Override
    public final String toString() {
        return A1.A_2.k((new StringBuilder("TournamentBracketCounts(alive=")).append(this.alive).append(", total="), this.total, ")");
    }
}

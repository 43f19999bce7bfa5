/*
 * Pairs a round number with a raw map. Equality and hash depend on both, and the map is kept by
 * reference, so changing it later changes equals and hashCode.
 */
package app.forecast;

import java.util.HashMap;

public final class RoundPowers {
   public final int round;
   public final HashMap powers;

   public RoundPowers(int round, HashMap powers) {
      this.round = round;
      this.powers = powers;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoundPowers)) {
         return false;
      } else {
         RoundPowers roundPowers = (RoundPowers)other;
         if (this.round != roundPowers.round) {
            return false;
         } else {
            return this.powers.equals(roundPowers.powers);
         }
      }
   }

   public int hashCode() {
      // The round's hash times 31, plus the map's hash. For example, round 2 with an empty map
      // gives 62.
      return this.powers.hashCode() + Integer.hashCode(this.round) * 31;
   }

   public String toString() {
      return "RoundPowers(round=" + this.round + ", powers=" + this.powers + ")";
   }
}

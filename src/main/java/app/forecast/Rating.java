/*
 * Immutable record of six doubles and an int count, with value equality and a matching hash. Two
 * ratings built from the same numbers compare and hash alike, so they work as map keys or in sets.
 */
package app.forecast;

import app.wallet.Helpers;

public final class Rating {
   public final double score;
   public final double avg;
   public final double peak;
   public final double recentAvg;
   public final double slope;
   public final double consistency;
   public final int count;

   public Rating(double score, double avg, double peak, double recentAvg, double slope, double consistency, int count) {
      this.score = score;
      this.avg = avg;
      this.peak = peak;
      this.recentAvg = recentAvg;
      this.slope = slope;
      this.consistency = consistency;
      this.count = count;
   }

   /**
    * Each double uses Double.compare, so two NaN fields count as equal while 0.0 and -0.0 do not.
    * The checks go in declaration order and the first mismatch returns false.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Rating)) {
         return false;
      } else {
         Rating rating = (Rating)other;
         if (Double.compare(this.score, rating.score) != 0) {
            return false;
         } else if (Double.compare(this.avg, rating.avg) != 0) {
            return false;
         } else if (Double.compare(this.peak, rating.peak) != 0) {
            return false;
         } else if (Double.compare(this.recentAvg, rating.recentAvg) != 0) {
            return false;
         } else if (Double.compare(this.slope, rating.slope) != 0) {
            return false;
         } else if (Double.compare(this.consistency, rating.consistency) != 0) {
            return false;
         } else {
            return this.count == rating.count;
         }
      }
   }

   public int hashCode() {
      // The hash starts from Double.hashCode, which agrees with Double.compare equality. The other
      // doubles pass through Helpers.mixDouble with factor 31, and count is added last without a
      // multiply.
      int result = Double.hashCode(this.score) * 31;
      result = Helpers.mixDouble(this.avg, result, 31);
      result = Helpers.mixDouble(this.peak, result, 31);
      result = Helpers.mixDouble(this.recentAvg, result, 31);
      result = Helpers.mixDouble(this.slope, result, 31);
      result = Helpers.mixDouble(this.consistency, result, 31);
      return Integer.hashCode(this.count) + result;
   }

   public String toString() {
      // Lists every field in declaration order, with doubles printed through Java's default
      // conversion, for example 0.5 or NaN.
      return "Rating(score=" + this.score + ", avg=" + this.avg + ", peak=" + this.peak + ", recentAvg=" + this.recentAvg
            + ", slope=" + this.slope + ", consistency=" + this.consistency + ", count=" + this.count + ")";
   }
}

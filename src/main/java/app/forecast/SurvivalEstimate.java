/*
 * Immutable bundle of three lists, a rank, a percentile, a warning flag and an offset, with value
 * equality. The lists are stored by reference, so two estimates stay equal only while neither
 * side's lists change.
 */
package app.forecast;

import app.actions.HashCombiner;

import app.wallet.Helpers;

import java.util.ArrayList;

public final class SurvivalEstimate {
   public final ArrayList pByDay;
   public final ArrayList pByRound;
   public final ArrayList hourOffsetByRound;
   public final int trioRank;
   public final double trioPercentile;
   public final boolean forecastWarning;
   public final int roundExecOffsetH;

   public SurvivalEstimate(ArrayList pByDay, ArrayList pByRound, ArrayList hourOffsetByRound, int trioRank, double trioPercentile, boolean forecastWarning, int roundExecOffsetH) {
      this.pByDay = pByDay;
      this.pByRound = pByRound;
      this.hourOffsetByRound = hourOffsetByRound;
      this.trioRank = trioRank;
      this.trioPercentile = trioPercentile;
      this.forecastWarning = forecastWarning;
      this.roundExecOffsetH = roundExecOffsetH;
   }

   /**
    * The list fields compare element by element through ArrayList.equals, so order and length
    * matter. trioPercentile uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SurvivalEstimate)) {
         return false;
      } else {
         SurvivalEstimate estimate = (SurvivalEstimate)other;
         if (!this.pByDay.equals(estimate.pByDay)) {
            return false;
         } else if (!this.pByRound.equals(estimate.pByRound)) {
            return false;
         } else if (!this.hourOffsetByRound.equals(estimate.hourOffsetByRound)) {
            return false;
         } else if (this.trioRank != estimate.trioRank) {
            return false;
         } else if (Double.compare(this.trioPercentile, estimate.trioPercentile) != 0) {
            return false;
         } else if (this.forecastWarning != estimate.forecastWarning) {
            return false;
         } else {
            return this.roundExecOffsetH == estimate.roundExecOffsetH;
         }
      }
   }

   public int hashCode() {
      // Starts from pByDay's hash times 31. The next two lists are each added and then multiplied
      // by 31, and roundExecOffsetH is added last without a multiply.
      int result = this.pByDay.hashCode() * 31;
      result = (this.pByRound.hashCode() + result) * 31;
      result = (this.hourOffsetByRound.hashCode() + result) * 31;
      result = HashCombiner.mixInt(this.trioRank, result, 31);
      result = org.bouncycastle.jcajce.provider.symmetric.a_2.b(Helpers.mixDouble(this.trioPercentile, result, 31), 31, this.forecastWarning);
      return Integer.hashCode(this.roundExecOffsetH) + result;
   }

   public String toString() {
      // The builder is passed to HashCombiner.finishWith along with roundExecOffsetH and the
      // closing parenthesis.
      return HashCombiner.finishWith(new StringBuilder("SurvivalEstimate(pByDay=").append(this.pByDay)
            .append(", pByRound=").append(this.pByRound)
            .append(", hourOffsetByRound=").append(this.hourOffsetByRound)
            .append(", trioRank=").append(this.trioRank)
            .append(", trioPercentile=").append(this.trioPercentile)
            .append(", forecastWarning=").append(this.forecastWarning)
            .append(", roundExecOffsetH="), this.roundExecOffsetH, ")");
   }
}

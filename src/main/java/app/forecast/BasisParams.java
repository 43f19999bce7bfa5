/*
 * Immutable value holder for ten settings: integers, two doubles and a list. It supports value
 * equality, a matching hash and a readable string. The constructor stores the roundsPerDay list by
 * reference and does not copy it. So if a caller changes that list later, equals and hashCode
 * results change as well.
 */
package app.forecast;

import app.actions.HashCombiner;

import app.wallet.Helpers;

import java.util.ArrayList;

public final class BasisParams {
   public final int totalRounds;
   public final int byeRound;
   public final double byeFraction;
   public final int fieldSize;
   public final int bracketSize;
   public final double roundIntervalHours;
   public final int roundExecOffsetH;
   /**
    * Raw list kept as passed in; equals and hashCode read its current contents, element by
    * element.
    */
   public final ArrayList roundsPerDay;
   public final int histBuckets;
   public final int nHoursMax;

   public BasisParams(int totalRounds, int byeRound, double byeFraction, int fieldSize, int bracketSize, double roundIntervalHours, int roundExecOffsetH, ArrayList roundsPerDay, int histBuckets, int nHoursMax) {
      this.totalRounds = totalRounds;
      this.byeRound = byeRound;
      this.byeFraction = byeFraction;
      this.fieldSize = fieldSize;
      this.bracketSize = bracketSize;
      this.roundIntervalHours = roundIntervalHours;
      this.roundExecOffsetH = roundExecOffsetH;
      this.roundsPerDay = roundsPerDay;
      this.histBuckets = histBuckets;
      this.nHoursMax = nHoursMax;
   }

   /**
    * Compares all ten fields in declaration order and stops at the first difference. The two
    * doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, unlike ==.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BasisParams)) {
         return false;
      } else {
         BasisParams params = (BasisParams)other;
         if (this.totalRounds != params.totalRounds) {
            return false;
         } else if (this.byeRound != params.byeRound) {
            return false;
         } else if (Double.compare(this.byeFraction, params.byeFraction) != 0) {
            return false;
         } else if (this.fieldSize != params.fieldSize) {
            return false;
         } else if (this.bracketSize != params.bracketSize) {
            return false;
         } else if (Double.compare(this.roundIntervalHours, params.roundIntervalHours) != 0) {
            return false;
         } else if (this.roundExecOffsetH != params.roundExecOffsetH) {
            return false;
         } else if (!this.roundsPerDay.equals(params.roundsPerDay)) {
            return false;
         } else if (this.histBuckets != params.histBuckets) {
            return false;
         } else {
            return this.nHoursMax == params.nHoursMax;
         }
      }
   }

   public int hashCode() {
      // The running value starts as totalRounds times 31, and the middle fields are folded in
      // through the mix helpers with factor 31.
      int result = Integer.hashCode(this.totalRounds) * 31;
      result = HashCombiner.mixInt(this.byeRound, result, 31);
      result = Helpers.mixDouble(this.byeFraction, result, 31);
      result = HashCombiner.mixInt(this.fieldSize, result, 31);
      result = HashCombiner.mixInt(this.bracketSize, result, 31);
      result = Helpers.mixDouble(this.roundIntervalHours, result, 31);
      result = HashCombiner.mixInt(this.roundExecOffsetH, result, 31);
      // The list hash is added and then multiplied by 31. nHoursMax is added last without a
      // multiply.
      result = (this.roundsPerDay.hashCode() + result) * 31;
      result = HashCombiner.mixInt(this.histBuckets, result, 31);
      return Integer.hashCode(this.nHoursMax) + result;
   }

   public String toString() {
      // The builder is passed to HashCombiner.finishWith along with nHoursMax and the closing
      // parenthesis.
      return HashCombiner.finishWith(new StringBuilder("BasisParams(totalRounds=").append(this.totalRounds)
            .append(", byeRound=").append(this.byeRound)
            .append(", byeFraction=").append(this.byeFraction)
            .append(", fieldSize=").append(this.fieldSize)
            .append(", bracketSize=").append(this.bracketSize)
            .append(", roundIntervalHours=").append(this.roundIntervalHours)
            .append(", roundExecOffsetH=").append(this.roundExecOffsetH)
            .append(", roundsPerDay=").append(this.roundsPerDay)
            .append(", histBuckets=").append(this.histBuckets)
            .append(", nHoursMax="), this.nHoursMax, ")");
   }
}
